/*
 * Hosts a content frame and a menu frame. onCreate puts MainFragment in the content frame and
 * LeftMenuFragment in the menu frame, then records a launch with AppRater. The home button toggles
 * the menu frame, and switchContent swaps the content fragment and hides the menu.
 */
package com.selmerio.facts.main;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.selmerio.agcgroup.otherapps.AppInfo;
import com.selmerio.agcgroup.rating.AppRater;
import com.selmerio.facts.R;
import com.selmerio.facts.fragments.main.MainFragment;
import com.selmerio.facts.fragments.menu.LeftMenuFragment;

/**
 * Launcher activity: the content frame shows the current screen, the left menu opens from the
 * action bar's home button.
 */
public class Facts extends SherlockFragmentActivity {

	/**
	 * Kept so that the home button and switchContent can show or hide the menu without looking it
	 * up again.
	 */
	private View menuFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		menuFrame = findViewById(R.id.menu_frame);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Both fragments are replaced in one transaction on every create, including a re-creation
		// that has a saved state.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new MainFragment())
				.replace(R.id.menu_frame, new LeftMenuFragment()).commit();

		AppRater.app_launched(this, AppInfo.SHELDON_SAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the up button enabled above; returning true keeps the superclass
		// from handling it.
		if (item.getItemId() == android.R.id.home) {
			menuFrame.setVisibility(menuFrame.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows the given fragment in the content frame and closes the menu.
	 */
	public void switchContent(SherlockFragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		menuFrame.setVisibility(View.GONE);
	}

}
