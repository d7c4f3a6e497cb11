/*
 * Plain bean mirroring one favinfo row. searchtime is the sort key for FavInfoDao.all, so a larger
 * value lists earlier.
 */
package com.dalnevo.dao;

/**
 * One story of the list; uuid is the key the server knows it by.
 */
public class FavInfo {

	private String name;
	private String uuid;
	private long searchtime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public long getSearchtime() {
		return searchtime;
	}

	public void setSearchtime(long searchtime) {
		this.searchtime = searchtime;
	}
}
