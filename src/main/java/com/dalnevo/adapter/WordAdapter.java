/*
 * Loads every Word from WordDao once, in the constructor on the caller's thread, and keeps one
 * WordWidget per word; getView hands back that stored widget and ignores convertView.
 */
package com.dalnevo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnevo.dao.Word;
import com.dalnevo.dao.WordDao;
import com.dalnevo.widget.WordWidget;

import java.util.ArrayList;
import java.util.List;

public class WordAdapter extends BaseAdapter {
	private List<WordWidget> datas;
	Activity activity;

	public WordAdapter(Activity a) {
		this.activity = a;
		WordDao dao = new WordDao(activity);
		List<Word> all = dao.all();
		datas = new ArrayList<WordWidget>();
		// dao.all must return a non-null list, since size is called on it; an empty list leaves
		// datas empty and getCount at 0.
		if (all.size() > 0) {
			WordWidget temp = null;
			for (Word word : all) {
				temp = new WordWidget(activity);
				temp.setName(word.getName());
				datas.add(temp);
			}
		}
	}

	@Override
	public int getCount() {
		return datas.size();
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
		return datas.get(position);
	}

}
