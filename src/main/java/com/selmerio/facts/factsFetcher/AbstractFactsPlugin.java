package com.selmerio.facts.factsFetcher;

import android.content.Context;

import com.selmerio.facts.R;
import com.selmerio.facts.pojo.InfoPOJO;

import java.io.Closeable;
import java.io.IOException;

/**
 * Base for each card source. The subclasses shown here return null from fetch when reading or
 * parsing fails, so callers must handle a null card.
 */
public abstract class AbstractFactsPlugin {
	public static final int	PLUGIN_ID_DATE				= 1;
	public static final int	PLUGIN_ID_MATH				= 2;
	public static final int	PLUGIN_ID_TRIVAL			= 3;
	public static final int	PLUGIN_ID_YEAR				= 4;
	public static final int	PLUGIN_ID_SHELDON_FACTS		= 5;
	public static final int	PLUGIN_ID_LEONARD_FACTS		= 6;
	public static final int	PLUGIN_ID_WOLOWITZ_FACTS	= 7;
	public static final int	PLUGIN_ID_RAJ_FACTS			= 8;
	public static final int	PLUGIN_ID_PENNY_FACTS		= 9;
	public static final int	PLUGIN_ID_BERNADETTE_FACTS	= 10;
	public static final int	PLUGIN_ID_AMY_FACTS			= 11;

	public abstract InfoPOJO fetch(Context context);
	
	public abstract String getPluginName();

	public abstract String getPreferenceKey();

	/**
	 * Subclasses return one of the PLUGIN_ID constants above.
	 */
	public abstract int getPluginId();

	public abstract int getImage();

	/**
	 * The background color for each card. <br/>
	 * To add a custom color, override this method.
	 */
	public int getColor() {
		return R.color.white;
	}

	/**
	 * Closes what a fetch opened, whether or not reading it worked.
	 */
	protected static void close(Closeable reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
