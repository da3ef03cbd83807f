/*
 * Shows one app's page in the other-apps screen. onCreateView reads the app id from the fragment
 * arguments and fills the description text and logo from AppInfo. It makes both the play button
 * and the logo open that app's store link through openMarket.
 */
package com.selmerio.agcgroup.otherapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.selmerio.agcgroup.R;

public class AppFragment extends SherlockFragment {

	/**
	 * Argument key under which the creator must put the app id; getArguments() has to return a
	 * bundle, and a missing key reads as 0, the first app.
	 */
	public static final String ARG_SECTION_NUMBER = "section_number";
	/**
	 * Kept in a field so openMarket, run later from the click listeners, uses the same id.
	 */
	private int appId = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.app_fragment_layout,
				container, false);

		appId = getArguments().getInt(ARG_SECTION_NUMBER);

		ImageButton playbutton = (ImageButton) rootView
				.findViewById(R.id.playButton);
		playbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openMarket();
			}
		});

		TextView aboutText = (TextView) rootView.findViewById(R.id.aboutText);
		aboutText.setText(AppInfo.getAppDescription(appId));

		ImageView aboutAppLogo = (ImageView) rootView
				.findViewById(R.id.aboutAppLogo);
		aboutAppLogo.setImageResource(AppInfo.getAppBackImage(appId));
		aboutAppLogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openMarket();
			}
		});

		return rootView;

	}

	private void openMarket() {
		// ACTION_VIEW on the market URI from AppInfo.getAppLink hands the link to whichever
		// installed app handles it.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
				Uri.parse(AppInfo.getAppLink(appId)));
		startActivity(goToMarket);
	}

}
