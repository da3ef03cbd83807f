/*
 * Maps an app id (the constants 0 to 3) to the resources, display name and store link that
 * AddView, AppFragment and AppRater show for it. Each getter starts from a default, overwrites it
 * in a switch on the id, and returns it. An unknown id therefore yields the default rather than an
 * error.
 */
package com.selmerio.agcgroup.otherapps;

import com.selmerio.agcgroup.R;

public class AppInfo {
	
	public static final int PROFILE_FLOW = 0;
	public static final int SHELDON_SAYS = 1;
	public static final int CHUCK_NORRIS_JOKES = 2;
	/**
	 * REFRESH reuses the Chuck Norris Jokes images and descriptions below but has its own name and
	 * link.
	 */
	public static final int REFRESH = 3;
	
	/**
	 * Used as the exclusive bound for random picks in AddView, so only ids 0 to 2 come from that
	 * path; REFRESH is reached only when passed in directly.
	 */
	public static final int TOTAL_APPS = 3;
	
	
	/**
	 * Background image for the app's page; unknown ids keep the Profile Flow image.
	 */
	public static int getAppBackImage(int appId){
		int id = R.drawable.app_taskflow_back;
		switch (appId) {
		case PROFILE_FLOW:
			id = R.drawable.app_taskflow_back;
			break;
		case SHELDON_SAYS:
			id = R.drawable.app_sheldon_back;
			break;
		case CHUCK_NORRIS_JOKES:
			id = R.drawable.app_cn_back;
			break;
		case REFRESH:
			id = R.drawable.app_cn_back;
			break;
		default:
			break;
		}
		return id;
	}
	
	/**
	 * Unlike the other getters, unknown ids here fall to the Chuck Norris Jokes banner rather than
	 * the first app's resource.
	 */
	public static int getAddImage(int appId){
		int id = R.drawable.pf_top;
		switch (appId) {
		case PROFILE_FLOW:
			id = R.drawable.pf_top;
			break;
		case SHELDON_SAYS:
			id = R.drawable.ss_top;
			break;
		case CHUCK_NORRIS_JOKES:
			id = R.drawable.cn_top;
			break;
		case REFRESH:
			id = R.drawable.cn_top;
			break;
		default:
			id = R.drawable.cn_top;
			break;
		}
		return id;
	}
	
	public static int getAppDescription(int appId){
		int id =  R.string.about_taskflow;
		switch (appId) {
		case PROFILE_FLOW:
			id = R.string.about_taskflow;
			break;
		case SHELDON_SAYS:
			id = R.string.about_SheldonSays;
			break;
		case CHUCK_NORRIS_JOKES:
			id = R.string.about_cnj;
			break;
		case REFRESH:
			id = R.string.about_cnj;
			break;
		default:
			break;
		}
		return id;
	}
	
	/**
	 * Returns literal strings rather than resource ids, so callers pass the result to setText
	 * directly.
	 */
	public static String getAppName(int appId){
		String name ="Profile Flow";
		switch (appId) {
			case PROFILE_FLOW:
				name = "Profile Flow";
				break;
			case SHELDON_SAYS:
				name = "Sheldon Says";
				break;
			case CHUCK_NORRIS_JOKES:
				name = "Chuck Norris Jokes";
				break;
			case REFRESH:
				name = "Refresh";
				break;
			default:
				break;
			}
		return name;
	}
	
	public static int getAppShortDesc(int appId){
		int id =  R.string.about_taskflow_short;
		switch (appId) {
		case PROFILE_FLOW:
			id = R.string.about_taskflow_short;
			break;
		case SHELDON_SAYS:
			id = R.string.about_SheldonSays_short;
			break;
		case CHUCK_NORRIS_JOKES:
			id = R.string.about_cnj_short;
			break;
		case REFRESH:
			id = R.string.about_cnj_short;
			break;
		default:
			break;
		}
		return id;
	}
	
	public static String getAppLink(int appId){
		String market = "market://details?id=com.example.taskflow";
		switch (appId) {
		case PROFILE_FLOW:
			market = "market://details?id=com.example.taskflow";
			break;
		case SHELDON_SAYS:
			market = "market://details?id=com.example.facts";
			break;
		case CHUCK_NORRIS_JOKES:
			market = "market://details?id=com.example.chucknorrisjokes";
			break;
		case REFRESH:
			market = "market://details?id=com.example.refresh";
			break;
		default:
			break;
		}
		return market;
	}
	
	
	

}
