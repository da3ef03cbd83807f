/*
 * Decides on each launch whether to ask the user to rate an app, keeping a launch count, the
 * first-launch time and an opt-out flag in the "apprater" shared preferences. app_launched must
 * run first, because it sets the static appId and the per-app key names that showRateDialog and
 * its buttons read later. The dialog gets the same editor, so the opt-out choice is written with
 * it.
 */
package com.selmerio.agcgroup.rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.selmerio.agcgroup.R;
import com.selmerio.agcgroup.otherapps.AppInfo;

public class AppRater {
	/**
	 * Both thresholds must be met: at least 7 launches and 5 days since the first launch.
	 */
	private final static int DAYS_UNTIL_PROMPT = 5;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;
	private static int appId = 0;
	/**
	 * Default key names; app_launched replaces them with the app id appended, e.g. "launch_count2"
	 * for app 2.
	 */
	private static String dontshowagain = "dontshowagain";
	private static String launch_count = "launch_count";
	private static String date_firstlaunch = "date_firstlaunch";
	
	public static void app_launched(Context mContext ,int appID) {
		appId = appID;
		// preference keys are kept per app
		dontshowagain = "dontshowagain" + appId;
		launch_count = "launch_count" + appId;
		date_firstlaunch = "date_firstlaunch" + appId;
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if(prefs.getBoolean(dontshowagain, false)) 
			return;
		SharedPreferences.Editor editor = prefs.edit();
		// This local shadows the static key field, so the key is named as AppRater.launch_count.
		long launch_count = prefs.getLong(AppRater.launch_count, 0) + 1;
		editor.putLong(AppRater.launch_count, launch_count);
		
		long date_firstLaunch = prefs.getLong(date_firstlaunch, 0);
		// 0 means no first launch has been stored yet, so this launch's time becomes the start of
		// the wait.
		if(date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong(date_firstlaunch, date_firstLaunch);
		}
		if(launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// 5 * 24 * 60 * 60 * 1000 = 432,000,000 ms, which fits in int arithmetic before being
			// added to the long.
			if(System.currentTimeMillis() >= date_firstLaunch + 
					(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(mContext, editor);
			}
		}
		// Commits the count and first-launch time even when the dialog is shown, since the
		// dialog's buttons only run later, on a tap.
		editor.commit();
	}
	
	public static void showRateDialog(final  Context mContext ,final SharedPreferences.Editor editor) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setPositiveButton(mContext.getString(R.string.rate_b1), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {

						
						// Opening the store does not set the opt-out flag, and neither does the
						// neutral button, so the prompt can appear again on later qualifying
						// launches.
						mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.getAppLink(appId))));


						dialog.dismiss();

					}
				});

		builder.setNeutralButton(mContext.getString(R.string.rate_b2), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		builder.setNegativeButton(mContext.getString(R.string.rate_b3), new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {

						if(editor != null){
							// Only this button sets the opt-out flag, which makes app_launched
							// return at once on every later launch.
							editor.putBoolean(dontshowagain, true);
							editor.commit();
						}
						dialog.dismiss();
					}
				});
		// Create the AlertDialog
		AlertDialog dialog = builder.create();
		dialog.setMessage(mContext.getString(R.string.rate_Message));
		dialog.setTitle(mContext.getString(R.string.rate_helpUsGrow));
		dialog.setIcon(R.drawable.ic_warning_icon);
		dialog.show();
	}
}
