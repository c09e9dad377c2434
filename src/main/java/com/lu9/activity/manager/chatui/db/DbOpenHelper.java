/*
 * Creates and opens the chat contacts database chatui.db at version 1, with one table whose
 * columns are named by the constants below; UserDao reaches it only through getInstance.
 */
package com.lu9.activity.manager.chatui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天联系人的本地数据库, 整个应用共用一个, 以免各线程的连接互相锁住
 */
class DbOpenHelper extends SQLiteOpenHelper {

	private static DbOpenHelper instance;

	static final String TABLE_NAME = "uers";
	static final String COLUMN_NAME_ID = "username";
	static final String COLUMN_NAME_NICK = "nick";
	static final String COLUMN_NAME_HEADER = "header";
	static final String COLUMN_NAME_AVATAR = "avatar";
	static final String COLUMN_NAME_TEL = "tel";
	static final String COLUMN_NAME_UID = "uid";
	static final String COLUMN_NAME_TYPE = "usertype";

	private final Context context;

	private DbOpenHelper(Context context) {
		super(context, "chatui.db", null, 1);
		this.context = context;
	}

	static synchronized DbOpenHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Keyed on the application context: callers may pass any context, and a different
		// application context replaces the cached helper.
		if (instance == null || instance.context != app) {
			instance = new DbOpenHelper(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, which lets UserDao's replace overwrite a contact that has
		// the same username.
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID
				+ " TEXT PRIMARY KEY, " + COLUMN_NAME_NICK + " TEXT, "
				+ COLUMN_NAME_HEADER + " TEXT, " + COLUMN_NAME_AVATAR
				+ " TEXT, " + COLUMN_NAME_TEL + " TEXT, " + COLUMN_NAME_UID
				+ " TEXT, " + COLUMN_NAME_TYPE + " TEXT)");
	}

	/**
	 * Empty at version 1, so raising the version number alone leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
