/*
 * Builds its one TextView in code, with no layout file, from the player engine's selected entry.
 */
package com.dalnevo.bbsqgushi.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.teleca.jamendo.application.JamendoApplication;

/**
 * Shows the name of the track the player has selected.
 */
public class PlayerUI extends BugActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView name = new TextView(this);
		// Precondition: the engine has an open playlist with at least one entry, because every
		// step of this chain is dereferenced.
		name.setText(JamendoApplication.getInstance().getPlayerEngineInterface().getPlaylist()
				.getSelectedTrack().getTrack().getName());
		setContentView(name);
	}
}
