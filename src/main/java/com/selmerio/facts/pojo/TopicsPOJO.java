/*
 * Holds one selectable topic: a display name, a preference key, and whether it is currently
 * selected. The constructor takes all three values, and the setters can change them afterward.
 */
package com.selmerio.facts.pojo;

public class TopicsPOJO {
	private String name = null;
	private String preferenceKey = null;
	private boolean selected = false;

	public TopicsPOJO(String name, String preferenceKey, boolean selected) {
		this.name = name;
		this.selected = selected;
		this.preferenceKey = preferenceKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPreferenceKey() {
		return preferenceKey;
	}

	public void setPreferenceKey(String preferenceKey) {
		this.preferenceKey = preferenceKey;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
