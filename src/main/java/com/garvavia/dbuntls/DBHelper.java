package com.garvavia.dbuntls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: news channels (selected 1 = the user's, 0 = the others, in orderId order),
 * favourites and history (the items opened), both by news id.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "garvavia.db";
	private static final int DB_VERSION = 1;
	public static final String TABLE_CHANNEL = "channel";
	public static final String TABLE_COLLECT = "collect";
	public static final String TABLE_HISTORY = "history";

	private static DBHelper mdbHelper;
	private Context context;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	/** One helper for the application (a new one when the application object changes, as in tests). */
	public static synchronized DBHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (mdbHelper == null || mdbHelper.context != app) {
			mdbHelper = new DBHelper(app);
		}
		return mdbHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_CHANNEL
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name TEXT, orderId INTEGER, selected INTEGER)");
		db.execSQL("CREATE TABLE " + TABLE_COLLECT
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, newsid TEXT, name TEXT, newsAttr TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_HISTORY
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, newsid TEXT, name TEXT, newsAttr TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
