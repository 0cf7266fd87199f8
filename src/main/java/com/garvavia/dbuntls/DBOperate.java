/*
 * Stores, checks and removes favourites in the collect table, using the DBHelper singleton for the
 * application. Rows are matched only by the newsid column, so the check and the delete cover every
 * row with that id.
 */
package com.garvavia.dbuntls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garvavia.bean.MainJsonBean;

/** Favourites, by news id. */
public class DBOperate {
	private DBHelper helper;

	public DBOperate(Context context) {
		helper = DBHelper.getInstance(context);
	}

	/**
	 * A favourite exists when at least one row has this bean's id; the cursor is closed before
	 * returning.
	 */
	public boolean collectifexits(MainJsonBean bean) {
		Cursor cursor = helper.getReadableDatabase().query(DBHelper.TABLE_COLLECT, null,
				"newsid=?", new String[] { bean.getId() }, null, null, null);
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		return exists;
	}

	public void addCollect(MainJsonBean bean) {
		ContentValues values = new ContentValues();
		values.put("newsid", bean.getId());
		values.put("name", bean.getName());
		values.put("newsAttr", bean.getNewsAttr());
		// Inserts without checking first, so calling this twice for one id leaves two rows;
		// collectifexits can be called first to avoid that.
		helper.getWritableDatabase().insert(DBHelper.TABLE_COLLECT, null, values);
	}

	public void deleteCollect(String id) {
		helper.getWritableDatabase().delete(DBHelper.TABLE_COLLECT, "newsid=?", new String[] { id });
	}
}
