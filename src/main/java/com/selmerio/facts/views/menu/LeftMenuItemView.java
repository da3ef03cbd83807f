/*
 * Builds one row of the side menu: an icon, and text styled with a font from assets, with the
 * row's arrow hidden. Clicking the row switches the hosting activity's content fragment when the
 * item has one. Otherwise it starts the item's activity. If neither is set, the click does
 * nothing.
 */
package com.selmerio.facts.views.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.selmerio.facts.R;
import com.selmerio.facts.main.Facts;
import com.selmerio.facts.pojo.MenuItemPOJO;

public class LeftMenuItemView extends LinearLayout{
	
	public LeftMenuItemView(final Activity context, final MenuItemPOJO menuItem) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View menuItemView = inflater.inflate(
                R.layout.layout_menu_item, null);
		
		ImageView menuIcon=(ImageView)menuItemView.findViewById(R.id.menuItemIcon);
		ImageView arrowIcon=(ImageView)menuItemView.findViewById(R.id.menuItemArrow);
		TextView menuText=(TextView)menuItemView.findViewById(R.id.menuItemText);
		arrowIcon.setVisibility(View.GONE);
		menuIcon.setImageResource(menuItem.getMenuIcon());
		menuText.setText(menuItem.getMenuText());
		
		Typeface externalFont=Typeface.createFromAsset(context.getAssets(), "LeagueGothic.otf");
		menuText.setTypeface(externalFont);
		// With no unit given, setTextSize reads 28 as scaled pixels.
		menuText.setTextSize(28);
		menuText.setTextColor(Color.parseColor("#FFCCCCCC"));
		// Gives the text a black shadow with blur radius 5, offset one pixel left and one pixel
		// down.
		menuText.setShadowLayer(5, -1, 1,Color.BLACK);
		
		menuItemView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(menuItem.getFragmantToLaunch()!=null) {
					// A fragment takes precedence when both a fragment and an activity are set on
					// the item.
					switchFragment(menuItem.getFragmantToLaunch(), context);
				}else if(menuItem.getFragmantActivityToLaunch()!=null){
					// Only the class of the returned object is used; the system creates a fresh
					// activity instance from it.
					Intent intent = new Intent(context, menuItem.getFragmantActivityToLaunch().getClass());
					context.startActivity(intent);
				}
			}

		});

		this.addView(menuItemView);
	}
	
	/**
	 * The cast needs the context to be a Facts activity; any other Activity throws
	 * ClassCastException on click.
	 */
	private void switchFragment(SherlockFragment fragment, Activity context) {
		((Facts) context).switchContent(fragment);
	}
}
