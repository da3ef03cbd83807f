/*
 * Builds the list of menu entries, each pairing an icon and a text resource with what to open: a
 * fragment for the first four, an activity instance for the rest. The list is rebuilt on every
 * call, with new fragment and activity objects each time. The donate entry is added only while the
 * purchase flag in CGlobal is unset, so once a purchase completes in this process, the next call
 * leaves it out.
 */
package com.selmerio.facts.pojo;

import com.selmerio.agcgroup.otherapps.AGCGroupOtherApps;
import com.selmerio.facts.R;
import com.selmerio.facts.fragments.credits.AboutFragment;
import com.selmerio.facts.fragments.fav.FavFragment;
import com.selmerio.facts.fragments.main.MainFragment;
import com.selmerio.facts.fragments.topics.TopicsFragment;
import com.selmerio.facts.karidhi.KaridhiActivity;
import com.selmerio.facts.main.global.CGlobal;

import java.util.ArrayList;
import java.util.List;

public class MenuFactory {

	/**
	 * Icons and fragments for menu items
	 * 
	 * @return Menu item list
	 */
	public static List<MenuItemPOJO> getMenuItems() {
		List<MenuItemPOJO> mMenuItems = new ArrayList<MenuItemPOJO>();
		// The variable mMenu is reused, but each entry is a new object, so later setter calls
		// never change an entry already added.
		MenuItemPOJO mMenu = new MenuItemPOJO();
		mMenu.setMenuIcon(R.drawable.ic_menu_home);
		mMenu.setMenuText(R.string.menu_home);
		mMenu.setFragmantToLaunch(new MainFragment());
		mMenuItems.add(mMenu);
		mMenu = new MenuItemPOJO();
		mMenu.setMenuIcon(R.drawable.ic_menu_fav);
		mMenu.setMenuText(R.string.menu_fav);
		mMenu.setFragmantToLaunch(new FavFragment());
		mMenuItems.add(mMenu);
		mMenu = new MenuItemPOJO();
		mMenu.setMenuIcon(R.drawable.ic_menu_menu);
		mMenu.setMenuText(R.string.menu_topics);
		mMenu.setFragmantToLaunch(new TopicsFragment());
		mMenuItems.add(mMenu);
		
		mMenu = new MenuItemPOJO();
		mMenu.setMenuIcon(R.drawable.menu_help);
		mMenu.setMenuText(R.string.menu_about);
		mMenu.setFragmantToLaunch(new AboutFragment());
		mMenuItems.add(mMenu);
		
		mMenu = new MenuItemPOJO();
		mMenu.setMenuIcon(R.drawable.ic_menu_otherapps);
		mMenu.setMenuText(R.string.menu_other_apps);
		// The last entries set an activity instead of a fragment, which leaves fragmantToLaunch
		// null; callers must check which of the two is set.
		mMenu.setFragmantActivityToLaunch(new AGCGroupOtherApps());
		mMenuItems.add(mMenu);

		if (!CGlobal.getKaridhi()) {
			mMenu = new MenuItemPOJO();
			mMenu.setMenuIcon(R.drawable.ic_menu_donate);
			mMenu.setMenuText(R.string.menu_donate);
			mMenu.setFragmantActivityToLaunch(new KaridhiActivity());
			mMenuItems.add(mMenu);
		}
		return mMenuItems;
	}

}
