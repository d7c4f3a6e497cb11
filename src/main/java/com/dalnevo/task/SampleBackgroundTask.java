/*
 * Looks up a search result's song by its rid off the UI thread. Back on the UI thread it records
 * the song in the track history, appends it to the player's playlist, starts playback and opens
 * the player screen. The lookup and retry rules match the download task. A null result leads only
 * to a toast, and the progress dialog is dismissed on both outcomes.
 */
package com.dalnevo.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.aldaza.service.Mp3Service;
import com.dalnevo.bbsqgushi.ui.PlayerUI;
import com.dalnevo.dao.FavInfo;
import com.dalnevo.dao.FavInfoDao;
import com.dalnevo.domain.Song;
import com.dalnevo.widget.SearchItem;
import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.api.PlaylistEntry;
import com.teleca.jamendo.api.Track;
import com.teleca.jamendo.application.JamendoApplication;
import com.teleca.jamendo.media.PlayerEngine;

// 异步获取音频并播放
public class SampleBackgroundTask extends AsyncTask<SearchItem, Void, Song> {

	private Context context;

	private ProgressDialog progressDialog = null;

	public SampleBackgroundTask(Context c) {
		this.context = c;
	}

	@Override
	public void onPreExecute() {
		progressDialog = ProgressDialog.show(context, "选择音频服务器", "正在选择音频服务器,请稍候！",
				true);
		super.onPreExecute();
	}

	@Override
	protected Song doInBackground(SearchItem... params) {
		SearchItem job = params[0];
		Song s = Mp3Service.findbyId(job.getMusic().getRid());

		// Retries up to five more times after the first call, so there are at most six lookups. A
		// path under 10 characters counts as a failed lookup.
		for (int i = 0; s == null || s.getPath().length() < 10; i++) {
			if (i > 4) {
				break;
			}
			s = Mp3Service.findbyId(job.getMusic().getRid());
		}
		if (s == null || s.getPath().length() < 10) {
			return null;
		}
		return s;

	}

	@Override
	protected void onPostExecute(Song result) {
		if (result != null) {
			try {
				// History is written only when the context is an Activity, since FavInfoDao is
				// built from one. Any exception here is printed and swallowed, so playback still
				// starts.
				if (context instanceof Activity) {
					FavInfoDao dao = new FavInfoDao((Activity) context);
					FavInfo track = new FavInfo();
					track.setName(result.getName());
					track.setUuid("MUSIC_" + result.getMusic_id());
					track.setSearchtime(System.currentTimeMillis());
					dao.addToTrack(track);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			PlayerEngine mPlayerInterface = JamendoApplication.getInstance()
					.getPlayerEngineInterface();
			Playlist list = mPlayerInterface.getPlaylist();
			PlaylistEntry entry = new PlaylistEntry();	
			Track track = new Track();
			// The AAC address is preferred for streaming when it is longer than 10 characters;
			// otherwise the MP3 address is used.
			if (result.getAacpath() != null && result.getAacpath().length() > 10) {
				track.setStream(result.getAacpath());
			} else {
				track.setStream(result.getMp3path());
			}
			track.setUrl(result.getMp3path());
			track.setName(result.getName());
			track.setDuration(30);
			entry.setTrack(track);
			
			// Both branches append the entry. A missing playlist is replaced by a new one holding
			// just this track.
			if (list == null) {
				list = new Playlist();
				list.addPlaylistEntry(entry);
			} else {
				list.addPlaylistEntry(entry);
			}
			// Selects the entry just appended: with three tracks, index 2 is selected. With a
			// single track, select is not called.
			int tracksize = list.getAllTracks().length;
			if(tracksize>1){
				tracksize--;
				list.select(tracksize);
			}
			
			mPlayerInterface.openPlaylist(list);
			
			mPlayerInterface.play();
			
			Intent intent = new Intent(context, PlayerUI.class);
			context.startActivity(intent);
		} else {
			Toast.makeText(context, "选着服务器失败,请稍后再试！", Toast.LENGTH_SHORT).show();
		}
		progressDialog.dismiss();
	}

}
