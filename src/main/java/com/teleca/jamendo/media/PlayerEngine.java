/*
 * Player contract: open a playlist, read it back, and play its selected entry.
 */
package com.teleca.jamendo.media;

import com.teleca.jamendo.api.Playlist;

public interface PlayerEngine {

	Playlist getPlaylist();

	void openPlaylist(Playlist playlist);

	/**
	 * Plays the stream of the playlist's selected entry.
	 */
	void play();
}
