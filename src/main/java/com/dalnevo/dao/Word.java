/*
 * Bean for one word-table row; name is also that table's primary key.
 */
package com.dalnevo.dao;

/**
 * One saved search keyword.
 */
public class Word {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
