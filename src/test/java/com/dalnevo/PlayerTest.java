/*
 * Drives MainUI rows end to end against the stub server. A play tap must open PlayerUI, append and
 * select the story, and start the matching stream. A download tap must queue a job whose file
 * matches the server's bytes.
 */
package com.dalnevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnevo.bbsqgushi.ui.DownloadActivity;
import com.dalnevo.bbsqgushi.ui.MainUI;
import com.dalnevo.bbsqgushi.ui.PlayerUI;
import com.dalnevo.dao.FavInfo;
import com.dalnevo.jxtpb.babygsuyuy.R;
import com.dalnevo.widget.MusicItem;
import com.teleca.jamendo.Paths;
import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.application.JamendoApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Before
	public void setUp() throws Exception {
		Support.setUp();
	}

	private static String shownName(PlayerUI player) {
		// PlayerUI sets a bare TextView as its content, so that view is the content frame's first
		// child.
		return ((TextView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	private static void assertPlaying(String stream) {
		// Waits because MediaPlayerEngine starts playback only from the prepared callback.
		Support.waitFor(() -> Support.player != null && Support.player.isPlaying());
		// Compares the shadow's recorded data source with the full URL of the expected stream.
		assertEquals(DataSource.toDataSource(Paths.server + stream), shadowOf(Support.player).getDataSource());
	}

	@Test
	public void playFromTheListAppendsAndSelects() {
		MainUI main = Support.launch();
		ListView list = Support.list(main);
		list.getChildAt(0).findViewById(R.id.play).performClick();
		assertEquals("001魔术师和老鼠", shownName(Support.next(PlayerUI.class)));
		// Story 605007 is expected on its aac path, while 605009 below plays its mp3 path;
		// ServiceTest shows that 605009's aacpath is empty.
		assertPlaying("audio/605007.aac");

		list.getChildAt(1).findViewById(R.id.textView1).performClick();
		assertEquals("002贪心的皇帝和公主", shownName(Support.next(PlayerUI.class)));
		assertPlaying("audio/605009.mp3");
		Playlist playlist = JamendoApplication.getInstance().getPlayerEngineInterface().getPlaylist();
		// Each play appends to the playlist instead of replacing it, so two plays give two
		// entries.
		assertEquals(2, playlist.getAllTracks().length);

		// An id the server doesn't know leaves the playlist as it was.
		MusicItem unknown = new MusicItem(main);
		// MUSIC_1 is the id that ServiceTest's findbyId answers with null.
		FavInfo story = new FavInfo();
		story.setName("不存在");
		story.setUuid("MUSIC_1");
		unknown.setbMusic(story);
		unknown.findViewById(R.id.play).performClick();
		// The failure is reported by a toast, and the wait polls for its text.
		Support.waitFor(() -> "选着服务器失败,请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, playlist.getAllTracks().length);
		assertEquals("002贪心的皇帝和公主", playlist.getSelectedTrack().getTrack().getName());
	}

	@Test
	public void downloadFromTheListLandsOnDisk() throws Exception {
		MainUI main = Support.launch();
		Support.list(main).getChildAt(0).findViewById(R.id.down).performClick();
		// The toast confirms the job was queued before the screen changes.
		Support.waitFor(() -> "已添加下载列表中".equals(ShadowToast.getTextOfLatestToast()));

		main.findViewById(R.id.imageButton3).performClick();
		// imageButton3 opens DownloadActivity, whose list should hold exactly this one job.
		ListView downloads = Support.list(Support.next(DownloadActivity.class));
		assertEquals(1, downloads.getAdapter().getCount());
		// getItem reads the manager's live job, so the wait sees the state change made on the
		// download thread.
		Support.waitFor(() -> downloads.getAdapter().getItem(0).toString().equals("001魔术师和老鼠  已完成"));
		File file = new File(main.getFilesDir(), "001魔术师和老鼠.mp3");
		try (InputStream in = new URL(Paths.server + "audio/605007.mp3").openStream()) {
			// The file is expected to hold the mp3 path's bytes, not the aac path the player used
			// for the same story.
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
		}
	}
}
