/*
 * Gson target for a search reply; Mp3Service.search returns one only when its list is non-empty.
 */
package com.dalnevo.domain;

import java.util.List;

public class SoList {

	private List<Music> list;

	public List<Music> getList() {
		return list;
	}
}
