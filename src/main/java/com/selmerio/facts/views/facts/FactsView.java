/*
 * Builds one card for a single fact. It fills the card with the fact's heading, its HTML body in a
 * font from assets, and its background image. Tapping the card shows or hides a row with a
 * favourite button and a share button. In the favourites list the favourite button deletes the
 * stored fact and hides the card. Elsewhere it saves a database copy of the fact, or only shows a
 * toast once the fact's madeFav flag is set. Sharing sends the heading and the body, with its tags
 * stripped, through a chooser.
 */
package com.selmerio.facts.views.facts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmerio.facts.R;
import com.selmerio.facts.pojo.FactDBObject;
import com.selmerio.facts.pojo.InfoPOJO;

public class FactsView extends LinearLayout {

	private Context context;
	private InfoPOJO infoObj;
	private ImageButton favButton;
	private ImageButton shareButton;

	public FactsView(final Activity context, InfoPOJO infoObj,
			final boolean isInFav) {
		super(context);
		this.context = context;
		this.infoObj = infoObj;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The view is inflated with no parent, so its root layout params are not applied; the
		// params built next are passed to addView at the end instead.
		View factItemView = inflater.inflate(R.layout.card_layout, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView title = (TextView) factItemView.findViewById(R.id.heading);
		TextView details = (TextView) factItemView.findViewById(R.id.details);

		// set the text views
		title.setText(infoObj.getHeading());

		Typeface font2 = Typeface.createFromAsset(context.getAssets(),
				"ColabLig.otf");
		details.setTypeface(font2);
		details.setText(Html.fromHtml(infoObj.getText()));

		final RelativeLayout buttonsLayout = (RelativeLayout) factItemView
				.findViewById(R.id.buttonsLayout);
		// The button row starts hidden and only appears when the card click listener below toggles
		// it.
		buttonsLayout.setVisibility(View.GONE);

		favButton = (ImageButton) factItemView.findViewById(R.id.favButton);
		shareButton = (ImageButton) factItemView.findViewById(R.id.shareButton);
		ImageView backImage = (ImageView) factItemView.findViewById(R.id.back_image);

		// Set Image
		backImage.setImageResource(infoObj.getImageId());

		// Check if this pojo is already marked as favorite.
		if (isInFav) {
			// In the favourites list the button becomes a delete button; otherwise the saved icon
			// is shown only for facts already marked, and the layout's default icon stays for the
			// rest.
			favButton.setImageResource(R.drawable.button_del);
		} else {
			if (infoObj.isMadeFav()) {
				favButton.setImageResource(R.drawable.button_fav_done);
			}
		}

		favButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isInFav) {
					deleteFact();
				} else {

					if (!infoObj.isMadeFav()) {
						savePOJO();
					} else {
						// An already saved fact only gets a toast, so a second tap does not store
						// another copy.
						Toast.makeText(FactsView.this.context, R.string.saved,
								Toast.LENGTH_LONG).show();
					}
				}

			}
		});

		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				share();
			}
		});

		factItemView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (buttonsLayout.getVisibility() == View.GONE) {
					buttonsLayout.setVisibility(View.VISIBLE);
				} else {
					buttonsLayout.setVisibility(View.GONE);
				}
			}
		});

		addView(factItemView, params);

	}

	private void deleteFact() {
		try {
			// Any exception is only printed, so the toast and the hiding run only when the delete
			// call returns normally.
			FactDBObject.delete(FactDBObject.class, infoObj.getId());
			Toast.makeText(context, R.string.del, Toast.LENGTH_LONG).show();
			// GONE hides the card and frees its space while leaving it attached to its parent.
			FactsView.this.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void savePOJO() {

		try {
			FactDBObject fact = new FactDBObject();
			fact.setFactHeading(infoObj.getHeading());
			fact.setFactData(infoObj.getText());
			// If getPlugin() returns null, the exception is caught, nothing is saved, and the icon
			// and flag stay unchanged.
			fact.setFactTypeID(infoObj.getPlugin().getPluginId());
			fact.setImageId(infoObj.getImageId());
			fact.save();
			favButton.setImageResource(R.drawable.button_fav_done);
			Toast.makeText(context, R.string.save, Toast.LENGTH_LONG).show();
			// The flag is set last, only after a successful save, so later taps fall into the
			// toast branch.
			this.infoObj.setMadeFav(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void share() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, this.infoObj.getHeading());
		i.putExtra(Intent.EXTRA_TEXT,
				removeAllUnwantedStrings(this.infoObj.getText()));
		context.startActivity(Intent.createChooser(i,
				context.getString(R.string.share)));

	}

	/**
	 * Only these exact tags are handled; any other markup passes through unchanged.
	 */
	private String removeAllUnwantedStrings(String str) {
		String r = str.replace("<b>", "");
		r = r.replace("</b>", "");
		r = r.replace("<small>", "");
		r = r.replace("</small>", "");
		// The double break must be replaced before the single one: "a<BR /><BR />b" becomes
		// "a\nb", whereas reversing the order would give "a\n\nb".
		r = r.replace("<BR /><BR />", "\n");
		r = r.replace("<BR />", "\n");
		r = r.replace("<br />", "\n");
		r = r.replace("<BR>", "\n");
		r = r.replace("<br>", "\n");
		return r;
	}

}
