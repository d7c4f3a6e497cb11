/*
 * Wraps a single Track; the playlist, the player and the download manager all read the track
 * through it.
 */
package com.teleca.jamendo.api;

public class PlaylistEntry {

	private Track track;

	public Track getTrack() {
		return track;
	}

	public void setTrack(Track track) {
		this.track = track;
	}
}
