/*
 * Ordered entries with one selected index. Adding an entry leaves the selection unchanged, so
 * select must be called to move it to a new entry.
 */
package com.teleca.jamendo.api;

import java.util.ArrayList;
import java.util.List;

public class Playlist {

	private List<PlaylistEntry> entries = new ArrayList<>();

	/**
	 * Starts at 0 and is never checked against the size, so select must receive the index of an
	 * existing entry.
	 */
	private int selected = 0;

	public void addPlaylistEntry(PlaylistEntry entry) {
		entries.add(entry);
	}

	public Track[] getAllTracks() {
		Track[] tracks = new Track[entries.size()];
		for (int i = 0; i < tracks.length; i++) {
			tracks[i] = entries.get(i).getTrack();
		}
		return tracks;
	}

	public void select(int index) {
		selected = index;
	}

	/**
	 * The entry at the selected index, or null while the list is empty.
	 */
	public PlaylistEntry getSelectedTrack() {
		return entries.isEmpty() ? null : entries.get(selected);
	}
}
