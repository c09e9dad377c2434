/*
 * Opens a private SQLite database file through the app-wide context as soon as an instance is
 * constructed, and releases it in close together with whichever of the three cursor fields are
 * non-null. Callers must call close when done, because the constructor opens the database
 * immediately.
 */
package com.lu9.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lu9.utils.UIUtils;

public class AddressDb {
	private Cursor cursorFirst;
	private Cursor cursorSecond;
	private Cursor cursorThird;

	Cursor cursor = null;
	SQLiteDatabase database = null;

	public AddressDb() {// 构造链接数据库
		database = openDatabase("address.db");

	}

	/**
	 * 打开数据方法
	 * @param file 数据库文件名
	 * @return 打开的数据库
	 */
	private SQLiteDatabase openDatabase(String file) {
		return UIUtils.getContext().openOrCreateDatabase(
				file,
				UIUtils.getContext().MODE_PRIVATE,
				null);
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		if (cursorSecond != null) {
			cursorSecond.close();
		}
		if (cursorFirst != null) {
			cursorFirst.close();
		}
		if (cursorThird != null) {
			cursorThird.close();
		}
		if (database != null) {
			database.close();
		}

	}
}
