package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

/**
 * Stand-in for ActiveAndroid (not served by any registry): a query on one model's table, its
 * values passed as parameters.
 */
public class From {

	private final Class<? extends Model> type;
	private String where = null;
	private String[] args = null;

	From(Class<? extends Model> type) {
		this.type = type;
	}

	public From where(String clause, Object... args) {
		this.where = clause;
		this.args = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			this.args[i] = String.valueOf(args[i]);
		}
		return this;
	}

	public <T extends Model> List<T> execute() {
		return Model.query(type, where, args);
	}
}
