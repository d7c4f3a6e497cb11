/*
 * Resolves a list row's saved song on a background thread, retrying the lookup, then builds a
 * track entry and hands it to the application's download manager. The progress dialog shown first
 * is dismissed after the result is handled. A null return from doInBackground means the lookup
 * failed, and only a toast is shown.
 */
package com.dalnevo.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.aldaza.service.Mp3Service;
import com.dalnevo.domain.Song;
import com.dalnevo.widget.MusicItem;
import com.teleca.jamendo.api.PlaylistEntry;
import com.teleca.jamendo.api.Track;
import com.teleca.jamendo.application.JamendoApplication;

// 异步获取音频地址，并添加至下载列表
public class DownBackgroundTask extends AsyncTask<MusicItem, Void, PlaylistEntry> {

	private Context context;
	
	private ProgressDialog progressDialog = null;
	
	public DownBackgroundTask(Context c){
		this.context = c;
	}
	@Override
	public void onPreExecute() {
		progressDialog = ProgressDialog.show(
				context, "选择音频服务器", "正在选择音频服务器,请稍候！", true);
		super.onPreExecute();
		
	}

	@Override
	protected PlaylistEntry doInBackground(MusicItem... params) {
		MusicItem job = params[0];
		PlaylistEntry result = new PlaylistEntry();
		Track t = new Track();
		Song s = Mp3Service.findbyId(job.getbMusic().getUuid());

		// The first call plus retries for i from 0 to 4 makes at most six lookups. A path shorter
		// than 10 characters counts as not found.
		for (int i = 0; s == null || s.getPath().length() < 10; i++) {
			if (i > 4) {
				break;
			}
			s = Mp3Service.findbyId(job.getbMusic().getUuid());
		}
		if (s == null || s.getPath().length() < 10) {
			return null;
		} else {
			// The AAC address is used for streaming only when it is longer than 10 characters. The
			// URL always keeps the MP3 address.
			if (s.getAacpath() != null && s.getAacpath().length() > 10) {
				t.setStream(s.getAacpath());
			} else {
				t.setStream(s.getMp3path());
			}
			t.setUrl(s.getMp3path());
			t.setName(job.getbMusic().getName());
			t.setDuration(30);
			result.setTrack(t);
		}

		return result;

	}

	@Override
	protected void onPostExecute(PlaylistEntry result) {
		if (result != null){
			JamendoApplication.getInstance().getDownloadManager()
					.download(result);
			Toast.makeText(context, "已添加下载列表中", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(context, "选着服务器失败,请稍后再试！", Toast.LENGTH_SHORT).show();
		}
		progressDialog.dismiss();
	}
	
}
