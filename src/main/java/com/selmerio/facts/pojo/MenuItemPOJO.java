/*
 * Describes one menu entry: icon and text as int resource ids, plus a fragment or an activity to
 * open. MenuFactory sets exactly one of the two targets per entry, so the other stays null. It
 * never sets menuID, which stays 0.
 */
package com.selmerio.facts.pojo;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public class MenuItemPOJO {
	
	private int menuID;
	private int menuIcon;
	private int menuText;
	/**
	 * Null for entries that open an activity.
	 */
	private SherlockFragment fragmantToLaunch;
	private SherlockFragmentActivity fragmantActivityToLaunch;

	public int getMenuID() {
		return menuID;
	}

	public void setMenuID(int menuId) {
		this.menuID = menuId;
	}

	public int getMenuIcon() {
		return menuIcon;
	}

	public void setMenuIcon(int menuIcon) {
		this.menuIcon = menuIcon;
	}

	public SherlockFragment getFragmantToLaunch() {
		return fragmantToLaunch;
	}

	public void setFragmantToLaunch(SherlockFragment fragmantToLaunch) {
		this.fragmantToLaunch = fragmantToLaunch;
	}
	
	public void setFragmantActivityToLaunch(SherlockFragmentActivity fragmantActivityToLaunch) {
		this.fragmantActivityToLaunch = fragmantActivityToLaunch;
	}

	public SherlockFragmentActivity getFragmantActivityToLaunch() {
		return fragmantActivityToLaunch;
	}

	public int getMenuText() {
		return menuText;
	}

	public void setMenuText(int menuText) {
		this.menuText = menuText;
	}

}
