package com.garvavia.dbuntls;

import android.content.ContentValues;
import android.content.Context;

import com.garvavia.bean.MainJsonBean;

/** The items opened (history), by news id; the latest opening is the last row. */
public class DBOperate1 {
	private DBHelper helper;

	public DBOperate1(Context context) {
		helper = DBHelper.getInstance(context);
	}

	public void addCollect(MainJsonBean bean) {
		helper.getWritableDatabase().delete(DBHelper.TABLE_HISTORY, "newsid=?",
				new String[] { bean.getId() });
		ContentValues values = new ContentValues();
		values.put("newsid", bean.getId());
		values.put("name", bean.getName());
		values.put("newsAttr", bean.getNewsAttr());
		helper.getWritableDatabase().insert(DBHelper.TABLE_HISTORY, null, values);
	}
}
