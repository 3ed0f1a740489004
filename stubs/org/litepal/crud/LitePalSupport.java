// Stand-in for LitePal's LitePalSupport (org.litepal.crud), which no registry here serves: see LitePal.
// A model's fields other than "id" are stored as text; a saved model gets its row's id in its "id" field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {

	public boolean save() {
		try {
			ContentValues values = new ContentValues();
			for (Field field : columns(getClass())) {
				Object value = field.get(this);
				// Every value is stored as its toString text, unlike LitePal, which gives each
				// field a column of its own type.
				values.put(field.getName(), value == null ? null : value.toString());
			}
			long id = LitePal.getDatabase(getClass()).insert(LitePal.table(getClass()), null, values);
			Field idField = idField(getClass());
			if (idField != null) {
				idField.setLong(this, id);
			}
			return id != -1;
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<>();
		for (Field field : modelClass.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.getName().equals("id")) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static Field idField(Class<?> modelClass) {
		try {
			Field field = modelClass.getDeclaredField("id");
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	public static <T> T read(Class<T> modelClass, Cursor cursor) {
		try {
			T model = modelClass.getDeclaredConstructor().newInstance();
			Field idField = idField(modelClass);
			if (idField != null) {
				idField.setLong(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
			}
			for (Field field : columns(modelClass)) {
				field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
			}
			return model;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
