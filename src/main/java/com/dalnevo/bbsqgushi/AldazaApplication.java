/*
 * Adds a disk text cache and the manifest version name to the base application. onCreate lets the
 * base class register the shared instance first, then makes the cache in the cache folder's text
 * subfolder. getInstance casts that shared instance, so it is valid only after the app is created
 * as this class.
 */
package com.dalnevo.bbsqgushi;

import android.content.pm.PackageManager;

import com.teleca.jamendo.application.JamendoApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class AldazaApplication extends JamendoApplication {

	/**
	 * Server responses kept as files of the app's cache folder, one file a key.
	 */
	public static class DiskTextCache {
		private final File dir;

		DiskTextCache(File dir) {
			this.dir = dir;
			dir.mkdirs();
		}

		private File file(String key) {
			// The key's UTF-8 bytes go through a name-based UUID, so any key maps to a fixed
			// 36-character file name, even a URL full of slashes.
			return new File(dir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
		}

		/**
		 * The text stored under the key, or null when there is none.
		 */
		public String get(String key) {
			try {
				return new String(Files.readAllBytes(file(key).toPath()), StandardCharsets.UTF_8);
			} catch (IOException e) {
				// A missing file and a read error both give null.
				return null;
			}
		}

		public void putOverride(String key, String text) {
			try {
				// Overwrites earlier text under the same key. A failed write is only printed, so a
				// later get misses.
				Files.write(file(key).toPath(), text.getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private DiskTextCache diskTextCache;

	public static AldazaApplication getInstance() {
		return (AldazaApplication) JamendoApplication.getInstance();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		diskTextCache = new DiskTextCache(new File(getCacheDir(), "text"));
	}

	public DiskTextCache getDiskTextCache() {
		return diskTextCache;
	}

	/**
	 * The manifest's versionName.
	 */
	public String getVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
