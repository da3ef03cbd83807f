/*
 * Fetches a fact about today's month and day from the public numbers API and turns the JSON reply
 * into an InfoPOJO card. URLReader downloads the text and JSONParser turns it into a JSONObject.
 * The text, number, found flag and type fields are copied over with the heading and image. A null
 * parse result or a missing field gives null.
 */
package com.selmerio.facts.factsFetcher;

import android.content.Context;

import com.selmerio.facts.R;
import com.selmerio.facts.factsFetcher.parser.JSONParser;
import com.selmerio.facts.factsFetcher.parser.URLReader;
import com.selmerio.facts.pojo.InfoPOJO;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginDate extends AbstractFactsPlugin {

	@Override
	public InfoPOJO fetch(Context context) {
		InfoPOJO obj = null;
		
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		// Calendar.MONTH counts from zero, so March 14 becomes the path 3/14/date.
		String url = "http://numbersapi.com/" + (month + 1) + "/" + day
				+ "/date?json";
		String urlString = URLReader.getStringFromUrl(url);
		JSONObject json = JSONParser.getJSONFromString(urlString);
		
		if (json != null)
		{
			try {
				obj = new InfoPOJO(this);
				
				String text = json.getString("text");
				int number = json.getInt("number");
				boolean found = json.getBoolean("found");
				String type = json.getString("type");
				
				obj.setText(text);
				obj.setFound(found);
				obj.setNumber(number);
				obj.setType(type);
				obj.setHeading(getPluginName());
				obj.setImageId(getImage());
			} 
			catch (JSONException e) {
				e.printStackTrace();
				obj=null;
			}
		}
		return obj;
	}
	
	@Override
	public String getPluginName() {
		return "FACTS ON TODAY";
	}

	@Override
	public String getPreferenceKey() {
		return "FACTS_PREFERENCE_DATE";
	}

	@Override
	public int getPluginId() {	
		return PLUGIN_ID_DATE;
	}

	@Override
	public int getImage() {
		return R.drawable.back_date;
	}
}
