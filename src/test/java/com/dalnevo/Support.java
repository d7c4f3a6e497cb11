/*
 * Drives Robolectric tests of the app against a local StoryServer and Robolectric's fake media
 * player. setUp must run before the app makes its first request, because it writes Paths.server
 * and installs the media hooks. waitFor is the single polling loop: next waits through it for
 * activity starts, launch builds on next, and list waits through it for rows.
 */
package com.dalnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;

import com.dalnevo.bbsqgushi.ui.LoginUI;
import com.dalnevo.bbsqgushi.ui.MainUI;
import com.dalnevo.jxtpb.babygsuyuy.R;
import com.teleca.jamendo.Paths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StoryServer;

/** The stub story server, the host's media info, and following the screens that the app starts. */
public class Support {

	/**
	 * Static, so one server lives for the whole test JVM and is shared by every test that calls
	 * setUp.
	 */
	static StoryServer server;

	static MediaPlayer player;

	/** Starts the stub server once, points the app at it and lets the host's media player play. */
	static void setUp() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port, which start stores in server.port for the
			// URL below.
			server = StoryServer.start(0);
		}
		Paths.server = "http://localhost:" + server.port + "/";
		// Every media source reports a 30000 ms duration and prepares with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
		// Keeps only the most recently created player, so a test sees the last one the app made.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
	}

	/** Runs the main looper and its clock until the condition holds, while background work goes on. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Each round advances the main looper's clock by 20 ms, then sleeps 20 ms of real time
			// so server and background threads can progress. The limit is 15 s of wall time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for the app to start an activity and starts it as Android would. */
	static <T extends Activity> T next(Class<T> expected) {
		// Peeking leaves the intent queued, so getNextStartedActivity can take it off the queue.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Building with the captured intent gives the activity the extras the app sent it.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Starts LoginUI as the launcher does and returns the MainUI it opens. */
	static MainUI launch() {
		Robolectric.buildActivity(LoginUI.class).setup();
		return next(MainUI.class);
	}

	static ListView list(Activity activity) {
		ListView list = activity.findViewById(R.id.list);
		// Waits until at least one row is laid out, or until the adapter reports no items.
		waitFor(() -> list.getChildCount() > 0 || list.getAdapter().isEmpty());
		return list;
	}
}
