/*
 * Shows the static about screen from layout_about, drawing its title in the bold Economica font
 * loaded from the app's assets.
 */
package com.selmerio.facts.fragments.credits;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.selmerio.facts.R;

public class AboutFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ScrollView v = (ScrollView) inflater.inflate(R.layout.layout_about,
				null);

		TextView title = (TextView) v.findViewById(R.id.title);
		// The typeface is built from the asset on every view creation, so the file name must match
		// an asset shipped in the app.
		Typeface fontBold1 = Typeface.createFromAsset(getActivity()
				.getAssets(), "Economica-Bold-OTF.otf");
		title.setTypeface(fontBold1);

		return v;
	}

}
