/*
 * Every non-int column is stored as TEXT from toString and read back with getString, so only int
 * and String fields survive a save and a query. ActiveAndroid instead maps each field type to a
 * matching column and converts the value back on load.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.app.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid (not served by any registry): a row of the table that the subclass's
 * {@link Table} names, with a column for each {@link Column} field, kept in Android's SQLite.
 */
public abstract class Model {

	private Long mId = null;

	public final Long getId() {
		return mId;
	}

	public final void save() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				Object value = field.get(this);
				values.put(field.getAnnotation(Column.class).name(),
						value == null ? null : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		SQLiteDatabase database = database(getClass());
		if (mId == null) {
			// insertOrThrow throws when the insert fails, whereas ActiveAndroid's save calls
			// insert and gets -1 back.
			mId = database.insertOrThrow(table(getClass()), null, values);
		} else {
			database.update(table(getClass()), values, "Id = ?", new String[] { mId.toString() });
		}
	}

	public static void delete(Class<? extends Model> type, long id) {
		database(type).delete(table(type), "Id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * The rows of the type's table that match the where clause (all rows when it is null).
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Model> List<T> query(Class<? extends Model> type, String where,
			String[] args) {
		List<T> models = new ArrayList<T>();
		Cursor cursor = database(type).query(table(type), null, where, args, null, null, "Id");
		try {
			while (cursor.moveToNext()) {
				Model model = type.newInstance();
				model.mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
				for (Field field : columns(type)) {
					int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
					if (field.getType() == int.class) {
						field.setInt(model, cursor.getInt(index));
					} else {
						field.set(model, cursor.getString(index));
					}
				}
				models.add((T) model);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return models;
	}

	private static String table(Class<? extends Model> type) {
		return type.getAnnotation(Table.class).name();
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * The app's database, with the type's table made from its annotations.
	 */
	private static SQLiteDatabase database(Class<? extends Model> type) {
		// The table is created here on every call, not once from the schema when the database is
		// opened, as ActiveAndroid does.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type)
				+ " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(type)) {
			sql.append(", ").append(field.getAnnotation(Column.class).name())
					.append(field.getType() == int.class ? " INTEGER" : " TEXT");
		}
		SQLiteDatabase database = Application.getDatabase();
		database.execSQL(sql.append(")").toString());
		return database;
	}
}
