/*
 * One search result as Gson decodes it inside SoList. It has getters only, so its values come
 * solely from decoding.
 */
package com.dalnevo.domain;

/**
 * One search result; rid is the key Mp3Service.findbyId takes.
 */
public class Music {

	private String rid;
	private String name;
	private String art;
	private String album;

	public String getRid() {
		return rid;
	}

	public String getName() {
		return name;
	}

	public String getArt() {
		return art;
	}

	public String getAlbum() {
		return album;
	}
}
