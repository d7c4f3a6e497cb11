/*
 * Shows FavInfo rows from the inherited mList, building a new MusicItem for each position and
 * ignoring convertView, so no row view is reused.
 */
package com.dalnevo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalnevo.dao.FavInfo;
import com.dalnevo.widget.MusicItem;

public class MusicAdapter extends ArrayListAdapter<FavInfo> {

	public MusicAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MusicItem item = new MusicItem(mContext);
		FavInfo entity = mList.get(position);
		item.setbMusic(entity);
		return item;
	}
}
