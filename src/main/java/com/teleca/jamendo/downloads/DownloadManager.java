/*
 * A download call records its job at once, then starts a new thread that streams the track url to
 * disk and sets the job's final state. getJobs hands out the live list.
 */
package com.teleca.jamendo.downloads;

import android.content.Context;

import com.teleca.jamendo.api.PlaylistEntry;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fetches each entry's track url on a background thread into the app's files folder, as
 * "<track name>.mp3", and keeps every download with its state.
 */
public class DownloadManager {

	public static class DownloadJob {
		private final String name;
		/**
		 * Volatile because the download thread writes it while the UI thread reads it through
		 * toString.
		 */
		private volatile String state = "下载中";

		DownloadJob(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name + "  " + state;
		}
	}

	private final File dir;

	/**
	 * A copy-on-write list lets adapters iterate the jobs while new ones are added.
	 */
	private final List<DownloadJob> jobs = new CopyOnWriteArrayList<>();

	public DownloadManager(Context context) {
		this.dir = context.getFilesDir();
	}

	public List<DownloadJob> getJobs() {
		return jobs;
	}

	public void download(final PlaylistEntry entry) {
		final DownloadJob job = new DownloadJob(entry.getTrack().getName());
		jobs.add(job);
		new Thread() {
			public void run() {
				// The track name is used as the file name unchanged. REPLACE_EXISTING makes a
				// repeat download overwrite the file instead of failing.
				File file = new File(dir, job.name + ".mp3");
				try (InputStream in = new URL(entry.getTrack().getUrl()).openStream()) {
					Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					job.state = "已完成";
				} catch (Exception e) {
					e.printStackTrace();
					job.state = "下载失败";
				}
			}
		}.start();
	}
}
