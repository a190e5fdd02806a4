/*
 * Lists the saved postcards by reading the postcard folder once, when the fragment is created, and
 * handing one row per file to the adapter. Files saved later appear only after the fragment is
 * created again.
 */
package com.rentera.missuniversemyanmar.app;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;

import com.rentera.missuniversemyanmar.app.adapter.TakeandShareListAdapter;
import com.rentera.missuniversemyanmar.app.rss.domain.TakeandShare;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * My Postcards: one row for each postcard saved in MUM-Postcard on external storage. A missing
 * folder gives an empty list.
 */
public class TakeandShareGalleryFragment extends ListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<TakeandShare> postcards = new ArrayList<TakeandShare>();
		File[] files = new File(Environment.getExternalStorageDirectory(),
				"MUM-Postcard").listFiles();
		if (files != null) {
			for (File file : files) {
				TakeandShare postcard = new TakeandShare();
				// Only the file name is stored. Rows follow the order listFiles returns, which is
				// unspecified.
				postcard.setImageName(file.getName());
				postcards.add(postcard);
			}
		}
		setListAdapter(new TakeandShareListAdapter(getActivity(), postcards));
	}
}
