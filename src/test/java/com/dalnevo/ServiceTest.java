/*
 * Calls MusicService and Mp3Service directly against the stub server, then pins how the disk cache
 * is consulted, bypassed and left unwritten.
 */
package com.dalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.aldaza.domain.BMusic;
import com.aldaza.service.Mp3Service;
import com.aldaza.service.MusicService;
import com.dalnevo.bbsqgushi.AldazaApplication;
import com.dalnevo.domain.SoList;
import com.dalnevo.domain.Song;
import com.teleca.jamendo.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;

import server.StoryServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	@Before
	public void setUp() throws Exception {
		Support.setUp();
	}

	@Test
	public void catalogueCallsAnswerFromTheServer() {
		// Collection 1 is expected to hold 42 stories, and type 2 to hold 21.
		assertEquals(42, MusicService.count(1));
		assertEquals(21, MusicService.counttype(2));
		// Page 5 of collection 1 starts at story 041 and holds two stories, which fits ten a page:
		// 40 fill pages 1 to 4.
		List<BMusic> page = MusicService.page(5, 1);
		assertEquals(2, page.size());
		assertEquals("041山羊生小牛", page.get(0).getName());
		assertEquals("静夜思", MusicService.pagetype(1, 3).get(0).getName());
		assertEquals(700005, MusicService.randombytype(3).getId());
		MusicService.erro(605007);
		// erro is expected to reach the stub server, which records the id in reports.
		assertEquals(List.of(605007), Support.server.reports);

		SoList found = Mp3Service.search("格林");
		assertEquals(2, found.getList().size());
		assertEquals("MUSIC_700001", found.getList().get(0).getRid());
		Song song = Mp3Service.findbyId("MUSIC_605009");
		assertEquals(605009, song.getMusic_id());
		assertEquals(Paths.server + "audio/605009.mp3", song.getMp3path());
		assertEquals("", song.getAacpath());
		// An unknown rid and a query with no hit both come back as null, not as an empty result.
		assertNull(Mp3Service.findbyId("MUSIC_1"));
		assertNull(Mp3Service.search("没有这个故事"));
	}

	@Test
	public void cacheRules() throws Exception {
		AldazaApplication.DiskTextCache disk = AldazaApplication.getInstance().getDiskTextCache();
		// A disk hit skips the server, which knows one story of collection 3.
		disk.putOverride("datas" + Paths.server + "MusicCountApi" + 3, "7");
		// The key joins datas, the full endpoint URL and the argument, so it changes whenever
		// Paths.server does.
		assertEquals(7, MusicService.count(3));
		// A page body under 10 characters counts as missing and is fetched again.
		disk.putOverride("datas" + Paths.server + "MusicPageApi" + "p3cur1", "[]");
		// With the two-character body ignored, the server's single story of collection 3 comes
		// back.
		assertEquals(1, MusicService.page(1, 3).size());
		// A type with no story gives a body without "url".
		assertNull(MusicService.randombytype(9));

		int port;
		// Binding port 0 and then closing the socket yields a free port with nothing listening, so
		// requests to it fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// A new base URL means new cache keys, so nothing cached earlier can answer these calls.
		Paths.server = "http://localhost:" + port + "/";
		// With the server down, count falls back to 0 and page to null.
		assertEquals(0, MusicService.count(1));
		assertNull(MusicService.page(1, 1));
		// A failed request is not cached: once the server is up, the same call reaches it.
		StoryServer.start(port);
		assertEquals(42, MusicService.count(1));
	}
}
