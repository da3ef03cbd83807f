/*
 * Lists saved favourite facts from the ActiveAndroid database, filtered by the topic picked in a
 * spinner. onCreateView reuses the facts layout, hides its loading panel, shows the spinner and
 * registers a selection listener. Each selection clears the container and adds one FactsView per
 * stored FactDBObject. Spinner position 0 means all facts, and any other position is matched
 * against factTypeID.
 */
package com.selmerio.facts.fragments.fav;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.activeandroid.Model;
import com.activeandroid.query.Select;
import com.selmerio.facts.R;
import com.selmerio.facts.pojo.FactDBObject;
import com.selmerio.facts.pojo.InfoPOJO;
import com.selmerio.facts.views.facts.FactsView;

import java.util.Iterator;
import java.util.List;

public class FavFragment extends SherlockFragment {

	LinearLayout factsContainer;
	Spinner joke_type;
	LinearLayout loadingPanel;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		RelativeLayout v = (RelativeLayout) inflater.inflate(
				R.layout.activity_facts, null);

		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText(R.string.menu_fav);

		Typeface fontBold1 = Typeface.createFromAsset(getActivity()
				.getAssets(), "Economica-Bold-OTF.otf");
		title.setTypeface(fontBold1);

		loadingPanel = (LinearLayout) v
				.findViewById(R.id.loadingMessage);
		// Nothing loads in the background here, so the loading message is hidden at once.
		loadingPanel.setVisibility(View.GONE);

		joke_type = (Spinner) v.findViewById(R.id.joke_type);
		joke_type.setVisibility(View.VISIBLE);
		
		factsContainer = (LinearLayout) v
				.findViewById(R.id.factsContainer);
		
		// LayoutTransition's CHANGING type needs API 16, hence the check; on older devices views
		// are added without the animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

			LayoutTransition l = new LayoutTransition();
			l.enableTransitionType(LayoutTransition.CHANGING);
			factsContainer.setLayoutTransition(l);

		}
		
		// No explicit first load happens here: the spinner reports its initial selection once it
		// is laid out, and that fills the list.
		handleFactTopicSelection();

		return v;
	}

	
	
	private void handleFactTopicSelection() {
		
		joke_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				showSavedFacts(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		
	}



	private void showSavedFacts(int factsTypeId) {
		
		// Cleared first so that switching topics replaces the shown facts instead of appending to
		// them.
		factsContainer.removeAllViews();
		
		List<Model> facts;
		
		// Topic 0 shows all saved facts
		if(factsTypeId == 0) {
			facts = new Select().from(FactDBObject.class)
	                .execute();
		} else {
			// The spinner position is used directly as the type id, so entry order must match the
			// stored ids; e.g. position 3 selects rows with factTypeID 3.
			facts = new Select().from(FactDBObject.class).where("factTypeID = ?", factsTypeId)
	                .execute();
		}
		
		if(facts !=null) {
		for (Iterator iterator = facts.iterator(); iterator.hasNext();) {
			FactDBObject factObj = (FactDBObject) iterator.next();
			// Rebuilt only from stored columns, with no plugin behind it; the database id is
			// carried over along with heading, text and image.
			InfoPOJO infoObj = new InfoPOJO(null);
			infoObj.setHeading(factObj.getFactHeading());
			infoObj.setText(factObj.getFactData());
			infoObj.setId(factObj.getId());
			infoObj.setImageId(factObj.getImageId());
			FactsView fView = new FactsView(getActivity(), infoObj, true);

			if (fView != null) {
				factsContainer.addView(fView);
			}
		}
		}

	}
}
