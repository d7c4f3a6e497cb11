/*
 * A single text view that shows a name with random padding, holding a Music and a type alongside
 * it.
 */
package com.dalnevo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnevo.domain.Music;
import com.dalnevo.jxtpb.babygsuyuy.R;

import java.util.Random;

public class WordWidget extends LinearLayout {

	
	private TextView text;
     private  Music music;
     private int type;
     
     
     private String name;
     public Music getMusic() {
		return music;
	}

	public void setMusic(Music music) {
		this.music = music;
	}

	public int getType() {
		return type;
	}
	
	public void setType(int type){
    	this.type = type;   	
    }
	
	public String getName() {
		return name;
	}

	/**
	 * Each call builds a new Random and sets padding, in pixels, of 0–49 left, 0–19 top, 0–4 right
	 * and 0–19 bottom, so repeated items sit unevenly.
	 */
	public void setName(String name) {
		this.name = name;
		Random random = new Random();
		int left =random.nextInt(50);
		int top =random.nextInt(20);
		int right =random.nextInt(5);
		int bottom =random.nextInt(20);
		text.setPadding(left, top, right, bottom);
		text.setText(name);
	}


	public WordWidget(Context context) {
		super(context);
		curactivity = context;
		LayoutInflater.from(getContext()).inflate(R.layout.widget_type,
				this);
		text = findViewById(R.id.textView1);
	} 
	Context curactivity;
}
