/*
 * Process-wide static state: a shared list of fetched facts, a counter, and a flag that is set
 * after a purchase completes and read by MenuFactory.
 */
package com.selmerio.facts.main.global;

import com.selmerio.facts.pojo.InfoPOJO;

import java.util.ArrayList;

/**
 * <p>
 * Class that store all global values
 * </p>
 */

public class CGlobal {

	public static ArrayList<InfoPOJO> fetchedObj = new ArrayList<InfoPOJO>();
	public static int count = 0;
	private static boolean isKaridhiDone = false;

	public static void setKaridhi() {
		isKaridhiDone = true;
	}

	public static void resetKaridhi() {
		isKaridhiDone = false;
	}

	public static boolean getKaridhi() {
		return isKaridhiDone;
	}

}
