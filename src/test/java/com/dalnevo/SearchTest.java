/*
 * Covers the search screen, the bottom tab buttons, the back-key quit dialog and the default crash
 * handler, each driven through views and Robolectric shadows.
 */
package com.dalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnevo.bbsqgushi.ui.AdaUI;
import com.dalnevo.bbsqgushi.ui.DownloadActivity;
import com.dalnevo.bbsqgushi.ui.MainUI;
import com.dalnevo.bbsqgushi.ui.PlayerUI;
import com.dalnevo.bbsqgushi.ui.SearchUI;
import com.dalnevo.dao.FavInfoDao;
import com.dalnevo.jxtpb.babygsuyuy.R;
import com.dalnevo.widget.SearchItem;
import com.dalnevo.widget.WordWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		Support.setUp();
	}

	@Test
	public void keywordFindsStoriesAndAResultPlays() {
		// On MainUI, imageButton2 is the tab that opens SearchUI.
		Support.launch().findViewById(R.id.imageButton2).performClick();
		SearchUI search = Support.next(SearchUI.class);
		ListView words = search.findViewById(R.id.words);
		// The wait lets the keyword rows appear before the third one is taken.
		Support.waitFor(() -> words.getChildCount() > 2);
		WordWidget keyword = (WordWidget) words.getChildAt(2);
		assertEquals("格林童话", keyword.getName());
		// performItemClick reaches SearchUI's listener with the WordWidget as the view, and search
		// reads the keyword from that view.
		words.performItemClick(keyword, 2, 0);

		ListView results = search.findViewById(R.id.list);
		// The stub server is expected to answer this keyword with two results. The first row shows
		// author and album in textView2 and textView3.
		Support.waitFor(() -> results.getChildCount() == 2);
		SearchItem first = (SearchItem) results.getChildAt(0);
		assertEquals("小红帽", first.getName());
		assertEquals("格林兄弟", ((TextView) first.findViewById(R.id.textView2)).getText().toString());
		assertEquals("格林童话", ((TextView) first.findViewById(R.id.textView3)).getText().toString());

		results.performItemClick(first, 0, 0);
		Support.next(PlayerUI.class);
		Support.waitFor(() -> Support.player != null && Support.player.isPlaying());
		// Playing a result is expected to store it in favinfo with the largest searchtime, so its
		// rid heads FavInfoDao.all.
		assertEquals("MUSIC_700001", new FavInfoDao(search).all().get(0).getUuid());
	}

	@Test
	public void queryWithNoHitSaysSo() {
		// setup runs onCreate, so the listeners exist before the click.
		SearchUI search = Robolectric.buildActivity(SearchUI.class).setup().get();
		((EditText) search.findViewById(R.id.query)).setText("没有这个故事");
		search.findViewById(R.id.search).performClick();
		// A query with no hit is expected to show a toast and leave an empty adapter, matching
		// Mp3Service.search's null.
		Support.waitFor(() -> "没有找到没有这个故事相关".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(((ListView) search.findViewById(R.id.list)).getAdapter().isEmpty());
	}

	private static void assertTabOpens(int button, Class<? extends AdaUI> screen) {
		// Each tab is tried from a fresh DownloadActivity, so even its own tab must open a new
		// screen and finish the current one.
		AdaUI current = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		current.findViewById(button).performClick();
		Support.next(screen);
		assertTrue(current.isFinishing());
	}

	@Test
	public void tabsOpenTheirScreenAndFinishTheCurrentOne() {
		assertTabOpens(R.id.imageButton1, MainUI.class);
		assertTabOpens(R.id.imageButton2, SearchUI.class);
		assertTabOpens(R.id.imageButton3, DownloadActivity.class);
	}

	@Test
	public void backAsksToQuit() {
		MainUI main = Robolectric.buildActivity(MainUI.class).setup().get();
		// A full down-and-up back press must not finish the activity; it only raises the dialog.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		// The negative button finishes the screen without killing the process.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Support.waitFor(main::isFinishing);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		main = Robolectric.buildActivity(MainUI.class).setup().get();
		// onKeyDown alone raises the dialog, and its positive button then kills the process.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Support.waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void uncaughtExceptionEndsTheProcess() {
		// Starting SearchUI is expected to install the default handler; calling the handler
		// directly stands in for a crash on this thread.
		Robolectric.buildActivity(SearchUI.class).setup();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
		// ShadowProcess records killProcess instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
