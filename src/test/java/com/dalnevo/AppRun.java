/*
 * Boots the stub server and launches the launcher activity, then prints that screen's visible
 * text. It then waits up to 8 seconds for the next activity the screen starts and repeats,
 * stopping when none comes. text flattens a view tree into its TextView text and expands adapter
 * rows.
 */
package com.dalnevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.teleca.jamendo.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.time.Duration;

import server.StoryServer;

/**
 * The start command (mvn -q test -Dtest=AppRun): starts the stub story server on the port of
 * Paths.server, starts LoginUI as the launcher does, then each screen that the app opens, and
 * prints each screen with its visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	@SuppressWarnings("unchecked")
	public void run() throws Exception {
		// The port is read from Paths.server so that the app's requests reach this stub.
		StoryServer.start(new URL(Paths.server).getPort());
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			// setup runs create, start and resume, so adapters built in onResume exist before
			// printing.
			Activity screen = Robolectric.buildActivity(
					(Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
			System.out.println("== " + screen.getClass().getName() + "\n" + text(screen.getWindow().getDecorView()));
			long end = System.currentTimeMillis() + 8000;
			// The main looper is idled in 50 ms steps so posted work and background results can
			// land. The wait ends early once a started activity is queued.
			while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(50);
			}
			// Consumes the queued intent; null when none came, which ends the walk.
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	private static String text(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		} else if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append("  ");
		} else if (view instanceof AdapterView) {
			Adapter rows = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				// Rows are built from the adapter directly, not from the list's children, so every
				// row prints, not only the ones laid out.
				out.append("\n  ").append(text(rows.getView(i, null, (ViewGroup) view)));
			}
			out.append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
