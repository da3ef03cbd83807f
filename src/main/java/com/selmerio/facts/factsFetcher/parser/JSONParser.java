/*
 * Turns a string into a JSONObject and maps both a null string and a parse failure to null,
 * printing the stack trace on failure.
 */
package com.selmerio.facts.factsFetcher.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	/**
	 * The JSON object in the string, or null for null or unparsable input.
	 */
	public static JSONObject getJSONFromString(String str) {
		if (str == null) {
			return null;
		}
		try {
			return new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
