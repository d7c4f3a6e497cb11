/*
 * A search-result row that holds a Music, a type and a name, and shows name, artist and album in
 * three text views of its inflated layout. SampleBackgroundTask reads the Music through getMusic
 * to look up the song by its rid.
 */
package com.dalnevo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnevo.domain.Music;
import com.dalnevo.jxtpb.babygsuyuy.R;

public class SearchItem extends LinearLayout {

	 private Music music;
     private int type;
     
     private TextView text;
     private ImageView bf;
     private TextView artist;
     private TextView album;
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
	 * Keeps the name in a field and also shows it in the first text view.
	 */
	public void setName(String name) {
		this.name = name;
		text.setText(name);
	}


	/**
	 * Artist and album are only written to their views and are not kept in fields, unlike name.
	 */
	public void setArt(String name){
		artist.setText(name);
	}
	
	public void setAlbum(String name){
		album.setText(name);
	}
	
	Context curactivity;

	public SearchItem(Context context) {
		super(context);
		curactivity = context;
		LayoutInflater.from(getContext()).inflate(R.layout.widget_search_item,
				this);
		bf = findViewById(R.id.bf);
		text = findViewById(R.id.textView1);
		artist = findViewById(R.id.textView2);
		album = findViewById(R.id.textView3);
	} 
}
