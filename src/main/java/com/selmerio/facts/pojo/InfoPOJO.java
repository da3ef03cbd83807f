/*
 * Holds one fact as shown to the user, together with the plugin that produced it, which is fixed
 * at construction. Most setters store values as given. The exceptions are the text, which is
 * unescaped when set, and the heading, which is normalized when read.
 */
package com.selmerio.facts.pojo;

import android.text.TextUtils;

import com.selmerio.facts.factsFetcher.AbstractFactsPlugin;

public class InfoPOJO {
	private boolean found;
	private boolean isMadeFav;
	private int number;
	private String text;
	private String type;
	private String heading;
	private long id;
	private int imageId;

	private AbstractFactsPlugin plugin;

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public InfoPOJO(AbstractFactsPlugin plugin) {
		this.plugin = plugin;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		// Turns every &quot; entity into a double quote. The text must not be null, because
		// contains is called on it.
		this.text = (text.contains("&quot;") ? text.replace("&quot;", "\"") : text);
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public boolean isFound() {
		return found;
	}

	public void setFound(boolean found) {
		this.found = found;
	}

	public boolean isMadeFav() {
		return isMadeFav;
	}

	public void setMadeFav(boolean isFav) {
		this.isMadeFav = isFav;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHeading() {
		// Reading also rewrites the stored field: null or empty becomes "RANDOM", and anything
		// else is upper-cased in place, so later reads return the same value.
		if (TextUtils.isEmpty(heading)) {
			this.heading = "RANDOM";
		} else {
			this.heading = this.heading.toUpperCase();
		}
		return this.heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public AbstractFactsPlugin getPlugin() {
		return plugin;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

}
