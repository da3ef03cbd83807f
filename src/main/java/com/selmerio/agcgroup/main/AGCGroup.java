/*
 * Offers one static call that starts the AGCGroupOtherApps activity from the caller's context.
 */
package com.selmerio.agcgroup.main;

import android.content.Context;
import android.content.Intent;

import com.selmerio.agcgroup.otherapps.AGCGroupOtherApps;

public class AGCGroup {

	public static void showOurOtherApps(final Context clinetContext) {
		clinetContext.startActivity(new Intent(clinetContext, AGCGroupOtherApps.class));
	}
	
}
