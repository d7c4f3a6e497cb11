/*
 * Shows the download manager's jobs, one row each, with the text of the job's toString: name, two
 * spaces, state.
 */
package com.dalnevo.bbsqgushi.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aldaza.ad_client.ad.Ad;
import com.aldaza.ad_client.ad.Banner;
import com.dalnevo.jxtpb.babygsuyuy.R;
import com.teleca.jamendo.application.JamendoApplication;
import com.teleca.jamendo.downloads.DownloadManager;

/**
 * Lists each download with its state, as it stands when the screen shows.
 */
public class DownloadActivity extends AdaUI {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_list);
		Banner.banner_AD(this, Ad.jzad, Ad.jfad);
	}

	@Override
	protected void onResume() {
		// Building the adapter on every resume reads the current jobs each time the screen
		// returns. Because the adapter wraps the manager's own list, getItem sees state changes
		// made later by the download thread.
		super.onResume();
		((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<DownloadManager.DownloadJob>(
				this, android.R.layout.simple_list_item_1,
				JamendoApplication.getInstance().getDownloadManager().getJobs()));
	}
}
