/*
 * Opens data.db at schema version 1. Only when the file is first created does it make the favinfo
 * and word tables.
 */
package com.dalnevo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one database behind FavInfoDao and WordDao.
 */
class DbHelper extends SQLiteOpenHelper {

	DbHelper(Context context) {
		super(context, "data.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each table has a primary key, which lets the DAOs' replace calls overwrite a row with
		// the same key instead of adding a second one.
		db.execSQL("CREATE TABLE favinfo (uuid TEXT PRIMARY KEY, name TEXT, searchtime INTEGER)");
		db.execSQL("CREATE TABLE word (name TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
