/*
 * Checks first-launch seeding through MainUI and the DAOs' replace and ordering rules, starting
 * from Support.setUp before each test.
 */
package com.dalnevo;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dalnevo.bbsqgushi.ui.MainUI;
import com.dalnevo.dao.FavInfo;
import com.dalnevo.dao.FavInfoDao;
import com.dalnevo.dao.Word;
import com.dalnevo.dao.WordDao;
import com.dalnevo.widget.MusicItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() throws Exception {
		Support.setUp();
	}

	/**
	 * Builds an unsaved FavInfo; nothing touches the database until addToTrack.
	 */
	private static FavInfo story(String name, String uuid, long searchtime) {
		FavInfo entity = new FavInfo();
		entity.setName(name);
		entity.setUuid(uuid);
		entity.setSearchtime(searchtime);
		return entity;
	}

	@Test
	public void firstLaunchSeedsOnceAndListsTheStories() {
		MainUI main = Support.launch();
		ListView list = Support.list(main);
		// A first launch is expected to seed 42 stories, list story 001 at the top and store 12
		// keywords.
		assertEquals(42, list.getAdapter().getCount());
		assertEquals("001魔术师和老鼠", ((MusicItem) list.getChildAt(0)).getbMusic().getName());
		assertEquals(12, new WordDao(main).all().size());

		// A second launch seeds nothing: a story changed in between stays as it is.
		new FavInfoDao(main).addToTrack(story("改过的名字", "MUSIC_605007", 50));
		main = Support.launch();
		list = Support.list(main);
		assertEquals(42, list.getAdapter().getCount());
		// MUSIC_605007 is story 001's uuid, so the row is replaced in place. Searchtime 50 keeps
		// it at row 0, and the count stays 42.
		assertEquals("改过的名字", ((MusicItem) list.getChildAt(0)).getbMusic().getName());
	}

	@Test
	public void storesReplaceTheirKeyAndListLatestFirst() {
		// Without setup the activity is only constructed and serves as the DAOs' context; no
		// onCreate runs.
		MainUI activity = Robolectric.buildActivity(MainUI.class).get();
		FavInfoDao stories = new FavInfoDao(activity);
		stories.addToTrack(story("a", "MUSIC_1", 1));
		stories.addToTrack(story("b", "MUSIC_2", 3));
		stories.addToTrack(story("a2", "MUSIC_1", 5));
		// Trace: MUSIC_1 at time 1, MUSIC_2 at time 3, then MUSIC_1 again at time 5 replaces the
		// first row. That leaves a2 (5) ahead of b (3), two rows in all.
		assertEquals("a2", stories.all().get(0).getName());
		assertEquals("b", stories.all().get(1).getName());
		assertEquals(2, stories.all().size());

		WordDao words = new WordDao(activity);
		for (String name : new String[] {"唐诗", "宋词", "唐诗"}) {
			Word word = new Word();
			word.setName(name);
			words.addToTrack(word);
		}
		// The repeated keyword replaces its own row, so three stores leave two words.
		assertEquals(2, words.all().size());
	}
}
