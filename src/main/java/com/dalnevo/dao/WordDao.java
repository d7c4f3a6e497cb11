/*
 * Mirrors FavInfoDao for the word table: store by replace on name, then read everything in rowid
 * order, closing the helper after each call.
 */
package com.dalnevo.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class WordDao {

	private DbHelper helper;

	public WordDao(Activity activity) {
		helper = new DbHelper(activity);
	}

	/**
	 * Stores the word, replacing the one with the same name.
	 */
	public void addToTrack(Word entity) {
		ContentValues values = new ContentValues();
		values.put("name", entity.getName());
		// Replace deletes the old row and inserts a new one, so a repeated word gets a new rowid
		// and moves to the end of all's order.
		helper.getWritableDatabase().replace("word", null, values);
		helper.close();
	}

	/**
	 * Every word, in the order they were stored.
	 */
	public List<Word> all() {
		List<Word> list = new ArrayList<>();
		Cursor c = helper.getReadableDatabase().query("word", null, null, null, null, null, "rowid");
		while (c.moveToNext()) {
			Word entity = new Word();
			// Column 0 is name, the table's only column.
			entity.setName(c.getString(0));
			list.add(entity);
		}
		c.close();
		helper.close();
		return list;
	}
}
