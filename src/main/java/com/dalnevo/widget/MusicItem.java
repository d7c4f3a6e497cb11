/*
 * A list row that shows a saved song's name and starts either playback or a download for it. The
 * play button and the name text both run SelectBackgroundTask, and the down button runs
 * DownBackgroundTask. Each task receives this row and reads the song through getbMusic.
 */
package com.dalnevo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnevo.dao.FavInfo;
import com.dalnevo.jxtpb.babygsuyuy.R;
import com.dalnevo.task.DownBackgroundTask;
import com.dalnevo.task.SelectBackgroundTask;

public class MusicItem extends LinearLayout {

	TextView textView;
	Button play;
	Button down;


	private FavInfo bMusic;

	private Context context;

	public MusicItem(Context mcontext) {
		super(mcontext);
		this.context = mcontext;
		LayoutInflater.from(context).inflate(R.layout.widget_item, this);
		textView = findViewById(R.id.textView1);
		play = findViewById(R.id.play);
		down = findViewById(R.id.down);
		play.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				SelectBackgroundTask task = new SelectBackgroundTask(context);
				task.execute(MusicItem.this);
			}
		});
		down.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				DownBackgroundTask task = new DownBackgroundTask(context);
				task.execute(MusicItem.this);
			}
		});
		textView.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				SelectBackgroundTask task = new SelectBackgroundTask(context);
				task.execute(MusicItem.this);
			}
		});
	}

	public FavInfo getbMusic() {
		return bMusic;
	}

	/**
	 * Must be called before any click, since the tasks read bMusic's uuid and name. The argument
	 * must be non-null because its name is shown first.
	 */
	public void setbMusic(FavInfo bMusic) {
		textView.setText(bMusic.getName());
		this.bMusic = bMusic;
	}




}
