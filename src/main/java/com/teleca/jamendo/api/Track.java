/*
 * Bean for one playable track: name is used for display and as the download file name, stream is
 * the player's data source, and url is the download source.
 */
package com.teleca.jamendo.api;

public class Track {

	private String name;
	private String stream;
	private String url;
	private int duration;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStream() {
		return stream;
	}

	public void setStream(String stream) {
		this.stream = stream;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
