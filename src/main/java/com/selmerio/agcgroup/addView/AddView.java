/*
 * Builds a one-row promotion view for one of the other apps. The constructor stores the context
 * and calls createView, which picks a random app id different from the caller's and inflates
 * add_layout. It then fills the layout's name, short description and image from AppInfo, and wires
 * the install button to open that app's store link. The chosen id is kept in addFor so the click
 * listener can read it later.
 */
package com.selmerio.agcgroup.addView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmerio.agcgroup.R;
import com.selmerio.agcgroup.otherapps.AppInfo;

import java.util.Random;

public class AddView extends LinearLayout{
	
	/**
	 * Id of the app being promoted, read by the install button's listener when it is tapped.
	 */
	private int addFor;
	private Context context;
	

	
	public AddView(Context context , int addAskedBy) {
		super(context);
		this.context = context;
		createView(addAskedBy);
		
	}
	
	
	private void createView(int addAskedBy){
		addFor = addAskedBy;
		// addFor starts equal to addAskedBy, so the loop below draws at least once;
		// nextInt(TOTAL_APPS) yields 0 to 2, so with addAskedBy 1 it repeats until it gets 0 or 2,
		// and REFRESH (3) is never drawn here.
		Random rand = new Random();
		// pick a different app than the one asking for the ad
		while (addFor == addAskedBy)
			addFor = rand.nextInt(AppInfo.TOTAL_APPS);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(
			      Context.LAYOUT_INFLATER_SERVICE);	
		// Inflated with no parent, so the layout params built below take effect when the view is
		// added.
		View addItemView = inflater.inflate(R.layout.add_layout,null);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		
		TextView appName = (TextView) addItemView.findViewById(R.id.appName);
		appName.setText(AppInfo.getAppName(addFor));
		TextView appDesc = (TextView) addItemView.findViewById(R.id.appDesc);
		appDesc.setText(AppInfo.getAppShortDesc(addFor));
		
		ImageView addImage =  (ImageView) addItemView.findViewById(R.id.addImage);
		addImage.setImageResource(AppInfo.getAddImage(addFor));
		
		Button installNowButton = (Button) addItemView.findViewById(R.id.installNowButton);
		installNowButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(AppInfo.getAppLink(addFor))));
			}
		});
		addView(addItemView,params);
	
	}
	

	
	
}
