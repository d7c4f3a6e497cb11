/*
 * Wires three inputs to one results list. A tapped keyword row or the search button calls search,
 * which swaps in a new SearchAdaPter built for that text. A tapped result hands its own row view
 * to SampleBackgroundTask.
 */
package com.dalnevo.bbsqgushi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.aldaza.ad_client.ad.Ad;
import com.aldaza.ad_client.ad.Banner;
import com.dalnevo.adapter.SearchAdaPter;
import com.dalnevo.adapter.WordAdapter;
import com.dalnevo.jxtpb.babygsuyuy.R;
import com.dalnevo.task.SampleBackgroundTask;
import com.dalnevo.widget.SearchItem;
import com.dalnevo.widget.WordWidget;

/**
 * The saved keywords, a query box and the results; a keyword or the search button fills the
 * results, and a result row plays that story.
 */
public class SearchUI extends AdaUI {

	/**
	 * Kept as a field because search replaces its adapter from inside the click handlers.
	 */
	private ListView results;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_search);
		results = findViewById(R.id.list);
		// Final so that the button listener reads the box's text at click time, not at setup.
		final EditText query = findViewById(R.id.query);
		ListView words = findViewById(R.id.words);
		words.setAdapter(new WordAdapter(this));
		words.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast requires WordAdapter's rows to be WordWidget views, and the keyword is
				// read from the view, not from the adapter's item.
				search(((WordWidget) view).getName());
			}
		});
		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				search(query.getText().toString());
			}
		});
		results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Likewise, SearchAdaPter's rows must be SearchItem views, because the view itself
				// is what the task receives.
				new SampleBackgroundTask(SearchUI.this).execute((SearchItem) view);
			}
		});
		Banner.banner_AD(this, Ad.jzad, Ad.jfad);
	}

	private void search(String text) {
		// A fresh adapter per query drops the previous results at once.
		results.setAdapter(new SearchAdaPter(this, text));
	}
}
