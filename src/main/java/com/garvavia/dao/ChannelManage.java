/*
 * Stores the news channels in DBHelper's channel table, split by a selected flag (1 for the user's
 * channels, 0 for the rest) and keeping list order in orderId. Reads return each group sorted by
 * orderId. Saves only insert rows and remove none, so a full save is deleteAllChannel followed by
 * both save calls. One shared instance is kept and replaced when a different DBHelper is passed.
 */
package com.garvavia.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvavia.bean.ChannelItem;
import com.garvavia.dbuntls.DBHelper;

import java.util.ArrayList;
import java.util.List;

/** The news channels: the user's and the other ones, each in its order. */
public class ChannelManage {
	private static ChannelManage channelManage;
	private DBHelper dbHelper;

	private ChannelManage(DBHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	public static synchronized ChannelManage getManage(DBHelper dbHelper) {
		// A different helper replaces the instance, so callers never get one bound to an older
		// helper.
		if (channelManage == null || channelManage.dbHelper != dbHelper) {
			channelManage = new ChannelManage(dbHelper);
		}
		return channelManage;
	}

	public List<ChannelItem> getUserChannel() {
		return getChannel(1);
	}

	public List<ChannelItem> getOtherChannel() {
		return getChannel(0);
	}

	private List<ChannelItem> getChannel(int selected) {
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		// Only id and name are read back; parentId stays null on every item.
		Cursor cursor = dbHelper.getReadableDatabase().query(DBHelper.TABLE_CHANNEL,
				new String[] { "id", "name" }, "selected=?",
				new String[] { String.valueOf(selected) }, null, null, "orderId");
		while (cursor.moveToNext()) {
			ChannelItem item = new ChannelItem();
			item.setId(cursor.getInt(0));
			item.setName(cursor.getString(1));
			list.add(item);
		}
		// Closed before returning; a group with no rows gives an empty list.
		cursor.close();
		return list;
	}

	public void deleteAllChannel() {
		dbHelper.getWritableDatabase().delete(DBHelper.TABLE_CHANNEL, null, null);
	}

	public void saveUserChannel(List<ChannelItem> userList) {
		saveChannel(userList, 1);
	}

	/** null saves nothing. */
	public void saveOtherChannel(List<ChannelItem> otherList) {
		saveChannel(otherList, 0);
	}

	private void saveChannel(List<ChannelItem> list, int selected) {
		if (list == null) {
			return;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (int i = 0; i < list.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("id", list.get(i).getId());
			values.put("name", list.get(i).getName());
			// The list index becomes orderId, so reading back restores this order; e.g. the third
			// item gets 2.
			values.put("orderId", i);
			values.put("selected", selected);
			// Rows are only added here; earlier rows stay unless deleteAllChannel ran first.
			db.insert(DBHelper.TABLE_CHANNEL, null, values);
		}
	}
}
