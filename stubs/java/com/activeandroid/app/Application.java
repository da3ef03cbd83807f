package com.activeandroid.app;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for ActiveAndroid (not served by any registry): the Application that the manifest
 * names; it opens the app's SQLite database, where the models keep their tables.
 */
public class Application extends android.app.Application {

	private static SQLiteDatabase database;

	@Override
	public void onCreate() {
		super.onCreate();
		// Always opens this file name and ignores any database name set in the manifest, which
		// ActiveAndroid reads.
		database = openOrCreateDatabase("Application.db", MODE_PRIVATE, null);
	}

	public static SQLiteDatabase getDatabase() {
		return database;
	}
}
