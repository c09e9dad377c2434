package com.lu9.activity.manager.chatui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天联系人的本地数据库
 */
class DbOpenHelper extends SQLiteOpenHelper {

	static final String TABLE_NAME = "uers";
	static final String COLUMN_NAME_ID = "username";
	static final String COLUMN_NAME_NICK = "nick";
	static final String COLUMN_NAME_HEADER = "header";
	static final String COLUMN_NAME_AVATAR = "avatar";
	static final String COLUMN_NAME_TEL = "tel";
	static final String COLUMN_NAME_UID = "uid";
	static final String COLUMN_NAME_TYPE = "usertype";

	DbOpenHelper(Context context) {
		super(context.getApplicationContext(), "chatui.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID
				+ " TEXT PRIMARY KEY, " + COLUMN_NAME_NICK + " TEXT, "
				+ COLUMN_NAME_HEADER + " TEXT, " + COLUMN_NAME_AVATAR
				+ " TEXT, " + COLUMN_NAME_TEL + " TEXT, " + COLUMN_NAME_UID
				+ " TEXT, " + COLUMN_NAME_TYPE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
