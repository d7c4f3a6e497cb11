/*
 * Runs a keyword search in the background as soon as it is built, then shows each returned Music
 * as a prebuilt SearchItem view, or shows a toast when the search returns null.
 */
package com.dalnevo.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.aldaza.service.Mp3Service;
import com.dalnevo.domain.Music;
import com.dalnevo.domain.SoList;
import com.dalnevo.widget.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class SearchAdaPter extends BaseAdapter {

	private Context context;
	SoList list;

	private List<SearchItem> musices = new ArrayList<SearchItem>();

	private String key;

	public SearchAdaPter(Context c, String key) {
		this.context = c;
		this.key = key;
		// The task starts in the constructor, so getCount is 0 until onPostExecute fills musices
		// and calls notifyDataSetChanged.
		new service().execute();
	}

	@Override
	public int getCount() {
		return musices.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return musices.get(position);
	}

	class service extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// "" + key turns a null key into the text "null" rather than passing null on.
			list = Mp3Service.search("" + key);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// onPostExecute runs on the main thread, so musices is only changed there; a non-null
			// result whose list is empty adds nothing and shows no toast.
			if (list != null) {
				List<Music> datas = list.getList();
				SearchItem item = null;
				for (Music music : datas) {
					item = new SearchItem(context);
					item.setName(music.getName());
					item.setMusic(music);
					item.setArt(music.getArt());
					item.setAlbum(music.getAlbum());
					musices.add(item);
				}
				notifyDataSetChanged();
			} else {
				Toast.makeText(context, "没有找到" + key + "相关", Toast.LENGTH_SHORT).show();
			}

		}

	}

}
