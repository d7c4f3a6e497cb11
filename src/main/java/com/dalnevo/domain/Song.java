/*
 * Gson target for a findbyId reply: the story's numeric id, its name and its audio paths, each
 * read through a getter with no setter.
 */
package com.dalnevo.domain;

/**
 * A story's audio addresses; aacpath may be empty.
 */
public class Song {

	private int music_id;
	private String name;
	private String path;
	private String mp3path;
	private String aacpath;

	public int getMusic_id() {
		return music_id;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getMp3path() {
		return mp3path;
	}

	public String getAacpath() {
		return aacpath;
	}
}
