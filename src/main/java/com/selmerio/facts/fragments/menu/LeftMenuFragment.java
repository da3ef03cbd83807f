/*
 * Builds the side menu by inflating left_menu and appending one LeftMenuItemView for each
 * MenuItemPOJO from MenuFactory, in list order.
 */
package com.selmerio.facts.fragments.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.selmerio.facts.R;
import com.selmerio.facts.pojo.MenuFactory;
import com.selmerio.facts.pojo.MenuItemPOJO;
import com.selmerio.facts.views.menu.LeftMenuItemView;

import java.util.List;

public class LeftMenuFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		RelativeLayout menu_layout = (RelativeLayout) inflater.inflate(
				R.layout.left_menu, null);

		LinearLayout menuParent = (LinearLayout) menu_layout
				.findViewById(R.id.menu_parent);

		// The items are rebuilt from the factory list on every view creation; an empty list leaves
		// menu_parent with no entries.
		List<MenuItemPOJO> menuItems = MenuFactory.getMenuItems();

		for (MenuItemPOJO menuItem : menuItems) {

			LeftMenuItemView menuItemView = new LeftMenuItemView(getActivity(),
					menuItem);

			menuParent.addView(menuItemView);
		}

		return menu_layout;

	}
}
