/*
 * Keeps a static reference to itself, set in onCreate, where it also creates the single
 * MediaPlayerEngine and DownloadManager. getInstance returns null before onCreate.
 */
package com.teleca.jamendo.application;

import android.app.Application;

import com.teleca.jamendo.downloads.DownloadManager;
import com.teleca.jamendo.media.MediaPlayerEngine;
import com.teleca.jamendo.media.PlayerEngine;

/**
 * Holds the app's one player engine and one download manager.
 */
public class JamendoApplication extends Application {

	private static JamendoApplication instance;

	private PlayerEngine playerEngine;

	private DownloadManager downloadManager;

	public static JamendoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		playerEngine = new MediaPlayerEngine();
		// Passing this gives the manager the app's files folder, where downloads are written.
		downloadManager = new DownloadManager(this);
	}

	public PlayerEngine getPlayerEngineInterface() {
		return playerEngine;
	}

	public DownloadManager getDownloadManager() {
		return downloadManager;
	}
}
