/*
 * Carries one catalogue story decoded from a server reply; of its four fields, only id and name
 * have getters.
 */
package com.aldaza.domain;

/**
 * One story of a catalogue page, as the server sends it.
 */
public class BMusic {

	private int id;
	private String name;
	private String url;
	private int type;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
