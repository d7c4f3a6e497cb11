/*
 * Gives BaseAdapter a list to read from: count, item and id all index mList. setList swaps the
 * list and tells attached views to redraw. Subclasses supply getView.
 */
package com.dalnevo.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list; subclasses build the rows.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected Activity mContext;

	protected List<T> mList = new ArrayList<>();

	public ArrayListAdapter(Activity context) {
		this.mContext = context;
	}

	public void setList(List<T> list) {
		// The caller's list is kept by reference and not copied, so later changes to it show only
		// after another notifyDataSetChanged.
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
