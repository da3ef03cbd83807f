/*
 * Picks one fact source at random among those enabled in shared preferences and asks it for a
 * fact. getAllPlugins builds a fresh array of twelve plugin instances, in a fixed order, on every
 * call. getRandomInfo filters them by each plugin's preference key and calls fetch on the one it
 * picks.
 */
package com.selmerio.facts.pojo;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmerio.facts.factsFetcher.AbstractFactsPlugin;
import com.selmerio.facts.factsFetcher.PluginAmy;
import com.selmerio.facts.factsFetcher.PluginBernadette;
import com.selmerio.facts.factsFetcher.PluginDate;
import com.selmerio.facts.factsFetcher.PluginLeonard;
import com.selmerio.facts.factsFetcher.PluginMath;
import com.selmerio.facts.factsFetcher.PluginPenny;
import com.selmerio.facts.factsFetcher.PluginRaj;
import com.selmerio.facts.factsFetcher.PluginRandomDate;
import com.selmerio.facts.factsFetcher.PluginSheldon;
import com.selmerio.facts.factsFetcher.PluginTrival;
import com.selmerio.facts.factsFetcher.PluginWolowitz;
import com.selmerio.facts.factsFetcher.PluginYear;

import java.util.ArrayList;
import java.util.Random;

public class InfoPluginFactory {

    public static InfoPOJO getRandomInfo(Context context) {
        AbstractFactsPlugin[] allPlugins = getAllPlugins();
        ArrayList<AbstractFactsPlugin> pluginsList = new ArrayList<AbstractFactsPlugin>();

        // Topics default to enabled: a key missing from AGC_FACTS_PREFS counts as true, so on
        // first run all twelve plugins are candidates.
        SharedPreferences settings = context.getSharedPreferences("AGC_FACTS_PREFS", Context.MODE_PRIVATE);

        for (int i = 0; i < allPlugins.length; i++) {
            boolean enablePlugin = settings.getBoolean(allPlugins[i].getPreferenceKey(), true);
            if (enablePlugin) {
                pluginsList.add(allPlugins[i]);
            }
        }

        // The choice is uniform over the enabled plugins; with 3 enabled, nextInt(3) returns 0, 1
        // or 2. If every topic is disabled, no plugin is asked and null is returned, which callers
        // must handle.
        if (pluginsList.size() > 0) {
            Random rand = new Random();
            int index = rand.nextInt(pluginsList.size());

            return pluginsList.get(index).fetch(context);
        } else {
            return null;
        }

    }

    public static AbstractFactsPlugin[] getAllPlugins() {
        // The size must match the assignments below. One extra assignment throws
        // ArrayIndexOutOfBoundsException, and an unfilled slot stays null and fails in
        // getRandomInfo.
        AbstractFactsPlugin[] allPlugins = new AbstractFactsPlugin[12];
        int index = 0;
        allPlugins[index++] = new PluginSheldon();
        allPlugins[index++] = new PluginLeonard();
        allPlugins[index++] = new PluginWolowitz();
        allPlugins[index++] = new PluginRaj();
        allPlugins[index++] = new PluginPenny();
        allPlugins[index++] = new PluginAmy();
        allPlugins[index++] = new PluginBernadette();
        allPlugins[index++] = new PluginDate();
        allPlugins[index++] = new PluginMath();
        allPlugins[index++] = new PluginRandomDate();
        allPlugins[index++] = new PluginTrival();
        allPlugins[index++] = new PluginYear();
        return allPlugins;
    }
}
