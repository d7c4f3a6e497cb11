/*
 * Resolves a list row's song in the background and appends it to the player's current playlist
 * there. On the UI thread it then opens that playlist, starts playback and shows the player
 * screen. A null return from doInBackground means the lookup failed, and only a toast is shown.
 * The progress dialog is dismissed either way.
 */
package com.dalnevo.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.aldaza.service.Mp3Service;
import com.dalnevo.bbsqgushi.ui.PlayerUI;
import com.dalnevo.domain.Song;
import com.dalnevo.widget.MusicItem;
import com.teleca.jamendo.api.Playlist;
import com.teleca.jamendo.api.PlaylistEntry;
import com.teleca.jamendo.api.Track;
import com.teleca.jamendo.application.JamendoApplication;
import com.teleca.jamendo.media.PlayerEngine;

// 异步获取音频并加入播放列表
public class SelectBackgroundTask extends AsyncTask<MusicItem, Void, Playlist> {

	private Context context;
	
	private ProgressDialog progressDialog = null;
	
	public SelectBackgroundTask(Context c){
		this.context = c;
	}
	@Override
	public void onPreExecute() {
		progressDialog = ProgressDialog.show(
				context, "选择音频服务器", "正在选择音频服务器,请稍候！", true);
		super.onPreExecute();
	}

	@Override
	protected Playlist doInBackground(MusicItem... params) {
		MusicItem job = params[0];
		PlayerEngine mPlayerInterface = JamendoApplication.getInstance()
				.getPlayerEngineInterface();
		// The shared playlist is read and changed on the worker thread, before onPostExecute
		// passes it to the engine.
		Playlist playlist = mPlayerInterface.getPlaylist();
		PlaylistEntry entry = new PlaylistEntry();
		Track t = new Track();
		Song s = Mp3Service.findbyId(job.getbMusic().getUuid());

		// At most six lookups in total: the first call plus retries for i from 0 to 4. A path
		// under 10 characters is treated as a miss.
		for (int i = 0; s == null || s.getPath().length() < 10; i++) {
			if (i > 4) {
				break;
			}
			s = Mp3Service.findbyId(job.getbMusic().getUuid());
		}
		if (s == null || s.getPath().length() < 10) {
			return null;
		} else {
			if (s.getAacpath() != null && s.getAacpath().length() > 10) {
				t.setStream(s.getAacpath());
			} else {
				t.setStream(s.getMp3path());
			}
			t.setUrl(s.getMp3path());
			t.setName(job.getbMusic().getName());
			t.setDuration(30);
			entry.setTrack(t);
			// If the engine has no playlist yet, a new one is created holding only this entry.
			if (playlist == null) {
				playlist = new Playlist();
				playlist.addPlaylistEntry(entry);
			} else {
				playlist.addPlaylistEntry(entry);
			}
			// Points the selection at the entry just appended; for example, four tracks select
			// index 3. With one track, select is not called.
			int tracksize = playlist.getAllTracks().length;
			if(tracksize>1){
				tracksize--;
				playlist.select(tracksize);
			}
		}

		return playlist;

	}

	@Override
	protected void onPostExecute(Playlist result) {
		if (result != null){
			PlayerEngine mPlayerInterface = JamendoApplication.getInstance()
					.getPlayerEngineInterface();
			mPlayerInterface.openPlaylist(result);
			mPlayerInterface.play();
			Intent intent = new Intent(context, PlayerUI.class);
			context.startActivity(intent);
		}else{
			Toast.makeText(context, "选着服务器失败,请稍后再试！", Toast.LENGTH_SHORT).show();
		}
		progressDialog.dismiss();
	}

	
}
