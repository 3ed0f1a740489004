// Stand-in for LitePal's FluentQuery (org.litepal), which no registry here serves: see LitePal.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

	String[] conditions = {};
	String orderBy;

	public <T> List<T> find(Class<T> modelClass) {
		return query(modelClass, null);
	}

	public <T> T findFirst(Class<T> modelClass) {
		List<T> models = query(modelClass, "1");
		return models.isEmpty() ? null : models.get(0);
	}

	private <T> List<T> query(Class<T> modelClass, String limit) {
		List<T> models = new ArrayList<>();
		try (Cursor cursor = LitePal.getDatabase(modelClass).query(LitePal.table(modelClass), null,
				LitePal.clause(conditions), LitePal.arguments(conditions), null, null, orderBy, limit)) {
			while (cursor.moveToNext()) {
				// Each field is filled from column text, unlike LitePal, which reads each column
				// by its field's type.
				models.add(LitePalSupport.read(modelClass, cursor));
			}
		}
		return models;
	}
}
