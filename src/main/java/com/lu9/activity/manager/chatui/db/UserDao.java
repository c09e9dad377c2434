/*
 * Reads and writes chat contacts in DbOpenHelper's table. Each User field maps to one column.
 * saveContact writes with replace, so a row with the same username is overwritten, and readUser
 * builds a User back from the current cursor row. All instances share the single DbOpenHelper.
 */
package com.lu9.activity.manager.chatui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lu9.activity.manager.chatui.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天联系人的存取, 以环信用户名为键
 */
public class UserDao {

	private DbOpenHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = DbOpenHelper.getInstance(context);
	}

	/** 保存联系人列表, 同名的联系人被替换 */
	public void saveContactList(List<User> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The transaction makes a list save all-or-nothing: an exception in any saveContact skips
		// setTransactionSuccessful, so endTransaction rolls back every row of this call.
		db.beginTransaction();
		try {
			// A null list throws before any row is written; if the list holds the same username
			// twice, the later entry is the one stored.
			for (User user : contactList) {
				saveContact(db, user);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 保存一个联系人 */
	public void saveContact(User user) {
		// Runs outside any explicit transaction, so each call commits on its own.
		saveContact(dbHelper.getWritableDatabase(), user);
	}

	private void saveContact(SQLiteDatabase db, User user) {
		ContentValues values = new ContentValues();
		values.put(DbOpenHelper.COLUMN_NAME_ID, user.getUsername());
		values.put(DbOpenHelper.COLUMN_NAME_NICK, user.getNick());
		values.put(DbOpenHelper.COLUMN_NAME_HEADER, user.getHeader());
		values.put(DbOpenHelper.COLUMN_NAME_AVATAR, user.getAvatar());
		values.put(DbOpenHelper.COLUMN_NAME_TEL, user.getTel());
		values.put(DbOpenHelper.COLUMN_NAME_UID, user.getUid());
		values.put(DbOpenHelper.COLUMN_NAME_TYPE, user.getUserType());
		// replace inserts or replaces: a new username adds a row, while an existing one has its
		// whole row swapped, so a field that is null here becomes null in the table.
		db.replace(DbOpenHelper.TABLE_NAME, null, values);
	}

	/** 所有联系人, 以用户名为键 */
	public Map<String, User> getContactList() {
		Map<String, User> users = new HashMap<String, User>();
		// Reads all rows with all columns and no ordering; an empty table gives an empty map, not
		// null.
		Cursor cursor = dbHelper.getReadableDatabase().query(
				DbOpenHelper.TABLE_NAME, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				User user = readUser(cursor);
				// Keyed by username; the primary key keeps these keys unique.
				users.put(user.getUsername(), user);
			}
		} finally {
			cursor.close();
		}
		return users;
	}

	/** 用户名对应的联系人, 没有时为null */
	public User getContact(String username) {
		// The username goes in as a bound argument rather than into the SQL text.
		Cursor cursor = dbHelper.getReadableDatabase().query(
				DbOpenHelper.TABLE_NAME, null,
				DbOpenHelper.COLUMN_NAME_ID + " = ?",
				new String[] { username }, null, null, null);
		try {
			// moveToFirst is false when no row matches, which gives null; the finally block closes
			// the cursor on both paths.
			return cursor.moveToFirst() ? readUser(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	private User readUser(Cursor cursor) {
		User user = new User();
		// getColumnIndex finds each column by name, so the column order of the table does not
		// matter here.
		user.setUsername(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_ID)));
		user.setNick(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_NICK)));
		user.setHeader(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_HEADER)));
		user.setAvatar(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_AVATAR)));
		user.setTel(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TEL)));
		user.setUserId(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_UID)));
		user.setUserType(cursor.getString(cursor.getColumnIndex(DbOpenHelper.COLUMN_NAME_TYPE)));
		return user;
	}
}
