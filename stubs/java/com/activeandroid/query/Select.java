package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Stand-in for ActiveAndroid (not served by any registry): starts a query.
 */
public class Select {

	public From from(Class<? extends Model> table) {
		return new From(table);
	}
}
