/*
 * Serves a random Sheldon quote card from the bundled sheldon raw resource. The file is read line
 * by line into a single string, and one marked entry is chosen and split into title and quote. An
 * InfoPOJO is filled with that text, the heading and the image. A failure at any step returns
 * null.
 */
package com.selmerio.facts.factsFetcher;

import android.content.Context;

import com.selmerio.facts.R;
import com.selmerio.facts.pojo.InfoPOJO;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Random;

public class PluginSheldon extends AbstractFactsPlugin {

	@Override
	public InfoPOJO fetch(Context context) {
		InfoPOJO obj = null;
		BufferedReader br = null;
		StringBuffer completeString = new StringBuffer();
		
		try {
			br = new BufferedReader(new InputStreamReader(context.getResources()
					.openRawResource(R.raw.sheldon)));
			String line = null;
			
			while ((line = br.readLine()) != null) {
				completeString.append(line);
			}
			
			String quote = getRandonQuote(completeString.toString());
			
			obj = new InfoPOJO(this);
			obj.setText(quote);
			obj.setHeading(getPluginName());
			obj.setImageId(getImage());
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		} finally {
			// close ignores a null reader, which covers openRawResource throwing before br is
			// assigned.
			close(br);
		}
		return obj;
	}

	// Entries are marked as ##1 title ##2 quote ##3
	private String getRandonQuote(String str) {
		String resultIs="error";
		
		// lastIndexOf finds where the final entry starts, and it bounds the random draw so the
		// forward search has an entry to find.
		int lastIndex = str.lastIndexOf("##1");
		if (lastIndex > 10)
		{
			Random rand = new Random();
			int marker1 = rand.nextInt(lastIndex-5);
			int startIndex = str.indexOf("##1", marker1);
			int marker2 = str.indexOf("##2", startIndex);
			int marker3 = str.indexOf("##3", marker2);
			
			String title = str.substring(startIndex+3, marker2);
			String phrase= str.substring(marker2+3, marker3);
			resultIs= title+"\n\n"+phrase;
		}
		
		return resultIs ;
	}
	
	@Override
	public String getPluginName() {
		return "SHELDON - QUOTES";
	}

	@Override
	public String getPreferenceKey() {
		return "FACTS_PREFERENCE_SHELDON";
	}

	@Override
	public int getPluginId() {
		return PLUGIN_ID_SHELDON_FACTS;
	}

	@Override
	public int getImage() {
		return R.drawable.back_sheldon;
	}
}
