/*
 * Starts Facts once and checks the main path. It expects one card after the first fetch, the home
 * button to open the menu, and the six menu rows in order. The Topics row must swap in
 * TopicsFragment and close the menu, the Other Apps row must launch AGCGroupOtherApps, and
 * AppRater must count the launch.
 */
package com.selmerio.facts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmerio.agcgroup.otherapps.AGCGroupOtherApps;
import com.selmerio.facts.fragments.topics.TopicsFragment;
import com.selmerio.facts.main.Facts;

import org.junit.Test;

public class FactsTest extends AppTestBase {

	@Test
	public void startShowsAFactCardAndTheMenuSwitchesScreens() {
		Facts facts = startFacts();
		assertEquals(1, cards(facts).size());

		View menu = facts.findViewById(R.id.menu_frame);
		assertEquals(View.GONE, menu.getVisibility());
		// The menu frame starts hidden, and the home item toggles it as
		// Facts.onOptionsItemSelected does.
		shadowOf(facts).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, menu.getVisibility());

		ViewGroup rows = (ViewGroup) facts.findViewById(R.id.menu_parent);
		int[] labels = { R.string.menu_home, R.string.menu_fav, R.string.menu_topics,
				R.string.menu_about, R.string.menu_other_apps, R.string.menu_donate };
		assertEquals(labels.length, rows.getChildCount());
		for (int i = 0; i < labels.length; i++) {
			TextView text = rows.getChildAt(i).findViewById(R.id.menuItemText);
			assertEquals(facts.getString(labels[i]), text.getText().toString());
		}

		clickMenuRow(facts, R.string.menu_topics);
		assertTrue(facts.getSupportFragmentManager()
				.findFragmentById(R.id.content_frame) instanceof TopicsFragment);
		assertEquals(View.GONE, menu.getVisibility());

		clickMenuRow(facts, R.string.menu_other_apps);
		assertEquals(AGCGroupOtherApps.class.getName(),
				shadowOf(facts).getNextStartedActivity().getComponent().getClassName());

		// After a single start, AppRater's launch_count1 preference must read 1.
		assertEquals(1, facts.getSharedPreferences("apprater", 0).getLong("launch_count1", 0));
	}
}
