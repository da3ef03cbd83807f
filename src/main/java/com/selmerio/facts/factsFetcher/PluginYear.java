/*
 * Fetches a random-year fact as JSON from the Numbers API and turns it into an InfoPOJO for
 * display. fetch reads the URL text, parses it, copies the text, number, found and type fields,
 * and tags the result with this plugin's name and image. A failed parse or a missing or mistyped
 * field yields null. The other overrides return the plugin's fixed name, preference key, id and
 * drawable.
 */
package com.selmerio.facts.factsFetcher;

import android.content.Context;

import com.selmerio.facts.R;
import com.selmerio.facts.factsFetcher.parser.JSONParser;
import com.selmerio.facts.factsFetcher.parser.URLReader;
import com.selmerio.facts.pojo.InfoPOJO;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginYear extends AbstractFactsPlugin {

	@Override
	public InfoPOJO fetch(Context mContext) {
		InfoPOJO infoPOJO = null;

		String url = "http://numbersapi.com/random/year?json";
		String resultString = URLReader.getStringFromUrl(url);

		JSONObject jObj = JSONParser.getJSONFromString(resultString);

		if (jObj != null) {

			try {

				infoPOJO = new InfoPOJO(this);
				String text = jObj.getString("text");
				int number = jObj.getInt("number");
				boolean found = jObj.getBoolean("found");
				String type = jObj.getString("type");

				infoPOJO.setText(text);
				infoPOJO.setFound(found);
				infoPOJO.setNumber(number);
				infoPOJO.setType(type);
				infoPOJO.setHeading(this.getPluginName());
				infoPOJO.setImageId(getImage());

			} catch (JSONException e) {
				e.printStackTrace();
				// The object is created before the fields are read, so it is reset here to keep a
				// half-filled result from being returned.
				infoPOJO = null;
			}
		}

		return infoPOJO;
	}

	@Override
	public String getPluginName() {
		return "FACTS ON A RANDOM YEAR";
	}

	@Override
	public String getPreferenceKey() {
		return "FACTS_PREFERENCE_YEAR";
	}

	@Override
	public int getPluginId() {
		return PLUGIN_ID_YEAR;
	}

	@Override
	public int getImage() {
		return R.drawable.back_year;
	}

}
