/*
 * Reads and writes favinfo rows through its own DbHelper. Each method opens the database, runs one
 * statement and closes the helper, so no connection stays open between calls.
 */
package com.dalnevo.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FavInfoDao {

	private DbHelper helper;

	public FavInfoDao(Activity activity) {
		helper = new DbHelper(activity);
	}

	/**
	 * Stores the story, replacing the one with the same uuid.
	 */
	public void addToTrack(FavInfo entity) {
		ContentValues values = new ContentValues();
		values.put("uuid", entity.getUuid());
		values.put("name", entity.getName());
		values.put("searchtime", entity.getSearchtime());
		// Replace deletes any row with the same uuid, then inserts. For example, storing MUSIC_1
		// at time 1 and again at time 5 leaves one row, which lists ahead of one at time 3.
		helper.getWritableDatabase().replace("favinfo", null, values);
		helper.close();
	}

	/**
	 * Every story, largest searchtime first.
	 */
	public List<FavInfo> all() {
		List<FavInfo> list = new ArrayList<>();
		Cursor c = helper.getReadableDatabase().query("favinfo", null, null, null, null, null,
				"searchtime DESC");
		// An empty table gives an empty list, never null.
		while (c.moveToNext()) {
			FavInfo entity = new FavInfo();
			entity.setUuid(c.getString(c.getColumnIndexOrThrow("uuid")));
			entity.setName(c.getString(c.getColumnIndexOrThrow("name")));
			entity.setSearchtime(c.getLong(c.getColumnIndexOrThrow("searchtime")));
			list.add(entity);
		}
		c.close();
		helper.close();
		return list;
	}
}
