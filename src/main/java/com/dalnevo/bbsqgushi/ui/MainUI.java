/*
 * Reads every stored story from FavInfoDao in onCreate and hands them, largest searchtime first,
 * to a MusicAdapter behind the list.
 */
package com.dalnevo.bbsqgushi.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.aldaza.ad_client.ad.Ad;
import com.aldaza.ad_client.ad.Banner;
import com.dalnevo.adapter.MusicAdapter;
import com.dalnevo.dao.FavInfoDao;
import com.dalnevo.jxtpb.babygsuyuy.R;

/**
 * The story list: one MusicItem row for each stored story.
 */
public class MainUI extends AdaUI {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_list);
		MusicAdapter adapter = new MusicAdapter(this);
		// The list is read only once here, so stories stored while the screen is open appear only
		// on a new launch.
		adapter.setList(new FavInfoDao(this).all());
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		Banner.banner_AD(this, Ad.jzad, Ad.jfad);
	}
}
