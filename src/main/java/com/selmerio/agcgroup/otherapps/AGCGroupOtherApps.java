/*
 * Shows the other apps as swipeable pages. The activity inflates its layout, finds the pager and
 * gives it an adapter that builds a fresh AppFragment for each position. The position is passed in
 * as the fragment's section-number argument, so the position is the app id the page shows.
 */
package com.selmerio.agcgroup.otherapps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.selmerio.agcgroup.R;

/**
 * Our other apps: one AppFragment page per app id, 0 to 3.
 */
public class AGCGroupOtherApps extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_apps);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = new AppFragment();
				Bundle args = new Bundle();
				args.putInt(AppFragment.ARG_SECTION_NUMBER, position);
				fragment.setArguments(args);
				return fragment;
			}

			@Override
			public int getCount() {
				// The count is REFRESH + 1 so that each id from 0 through REFRESH gets a page,
				// which gives the four pages MenuScreensTest expects.
				return AppInfo.REFRESH + 1;
			}
		});
	}

}
