/*
 * Keeps the opened playlist and at most one MediaPlayer. play releases the previous player, builds
 * a new one on the selected entry's stream, and starts it from the prepared callback.
 */
package com.teleca.jamendo.media;

import android.media.MediaPlayer;

import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.api.PlaylistEntry;

import java.io.IOException;

/**
 * PlayerEngine over android.media.MediaPlayer; each play() starts the selected entry's stream
 * from the beginning.
 */
public class MediaPlayerEngine implements PlayerEngine {

	private Playlist playlist;

	private MediaPlayer player;

	public Playlist getPlaylist() {
		return playlist;
	}

	public void openPlaylist(Playlist playlist) {
		this.playlist = playlist;
	}

	public void play() {
		PlaylistEntry entry = playlist == null ? null : playlist.getSelectedTrack();
		// With no playlist, or an empty one, play does nothing.
		if (entry == null) {
			return;
		}
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		try {
			player.setDataSource(entry.getTrack().getStream());
			// prepareAsync returns at once, and playback begins only when onPrepared fires, so
			// isPlaying is still false right after play.
			player.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
