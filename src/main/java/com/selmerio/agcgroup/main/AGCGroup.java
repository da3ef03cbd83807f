package com.selmerio.agcgroup.main;

import android.content.Context;

/**
 * Holds only static entry points and keeps no state.
 */
public class AGCGroup {

	// Currently does nothing.
	public static void showOurOtherApps(final Context clinetContext) {
	}
	
}
