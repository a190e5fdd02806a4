/*
 * Shows every image of one gallery in a grid and opens GalleryPagerActivity on a tap, passing the
 * full image array and the tapped position.
 */
package com.rentera.missuniversemyanmar.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.rentera.missuniversemyanmar.app.adapter.GalleryDetailListAdapter;

public class GalleryDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_detail);
		// The launching intent must carry an "Images" string array, as GalleryListFragment sets;
		// it is final so the click listener can capture it.
		final String[] Images = getIntent().getExtras().getStringArray("Images");
		GridView gridView = (GridView) findViewById(R.id.gridView1);

		GalleryDetailListAdapter adapter = new GalleryDetailListAdapter(this, Images);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent pagerIntent = new Intent(GalleryDetailActivity.this,
						GalleryPagerActivity.class);
				pagerIntent.putExtra("Images", Images);
				pagerIntent.putExtra("pos", position);
				startActivity(pagerIntent);
			}
		});
	}

}
