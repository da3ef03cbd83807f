/*
 * Gets a fact about a random date from the public numbers API and converts the JSON reply into an
 * InfoPOJO card, copying text, number, found and type plus heading and image. It returns null when
 * the parsed JSON is null or a field cannot be read.
 */
package com.selmerio.facts.factsFetcher;

import android.content.Context;

import com.selmerio.facts.R;
import com.selmerio.facts.factsFetcher.parser.JSONParser;
import com.selmerio.facts.factsFetcher.parser.URLReader;
import com.selmerio.facts.pojo.InfoPOJO;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginRandomDate extends AbstractFactsPlugin {

	@Override
	public InfoPOJO fetch(Context context) {
		InfoPOJO obj = null;
	
		String url = "http://numbersapi.com/random/date?json";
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
		return "FACTS ON A RANDOM DATE";
	}

	@Override
	public String getPreferenceKey() {
		return "FACTS_PREFERENCE_RND_DATE";
	}

	@Override
	public int getPluginId() {
		// Shares PLUGIN_ID_DATE, and below the back_date image, with PluginDate rather than having
		// its own constant.
		return PLUGIN_ID_DATE;
	}

	@Override
	public int getImage() {
		return R.drawable.back_date;
	}
}
