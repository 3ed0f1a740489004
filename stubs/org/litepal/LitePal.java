// Stand-in for LitePal (org.litepal), which no registry here serves: the calls this app makes, stored for
// real in SQLite. A model's table is named after its class and holds an "id" key and a column for each of
// its other fields; values always go to SQLite as parameters.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {

	private static SQLiteDatabase database;
	private static final Set<Class<?>> madeTables = new HashSet<>();

	public static void initialize(Context context) {
		database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
		madeTables.clear();
	}

	/** The database, with the model's table made if it isn't there yet. */
	public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass) {
		if (madeTables.contains(modelClass)) {
			return database;
		}
		StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : LitePalSupport.columns(modelClass)) {
			columns.append(", ").append(field.getName());
		}
		database.execSQL("CREATE TABLE IF NOT EXISTS " + table(modelClass) + " (" + columns + ")");
		madeTables.add(modelClass);
		return database;
	}

	public static String table(Class<?> modelClass) {
		return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
	}

	/** The where clause of conditions such as {"path=?", path}, or null when there is none. */
	static String clause(String[] conditions) {
		return conditions.length > 0 ? conditions[0] : null;
	}

	static String[] arguments(String[] conditions) {
		return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
	}

	public static FluentQuery where(String... conditions) {
		FluentQuery query = new FluentQuery();
		query.conditions = conditions;
		return query;
	}

	public static FluentQuery order(String column) {
		FluentQuery query = new FluentQuery();
		query.orderBy = column;
		return query;
	}

	public static <T> List<T> findAll(Class<T> modelClass) {
		return new FluentQuery().find(modelClass);
	}

	public static int deleteAll(Class<?> modelClass, String... conditions) {
		return getDatabase(modelClass).delete(table(modelClass), clause(conditions), arguments(conditions));
	}

	public static int delete(Class<?> modelClass, long id) {
		return deleteAll(modelClass, "id = ?", String.valueOf(id));
	}

	public static int update(Class<?> modelClass, ContentValues values, long id) {
		return getDatabase(modelClass).update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
	}
}
