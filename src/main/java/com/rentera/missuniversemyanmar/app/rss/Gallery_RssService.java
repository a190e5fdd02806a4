/*
 * Parses the gallery feed and gives the gallery list an adapter over its galleries.
 */
package com.rentera.missuniversemyanmar.app.rss;

import com.rentera.missuniversemyanmar.app.GalleryListFragment;
import com.rentera.missuniversemyanmar.app.adapter.GalleryListAdapter;
import com.rentera.missuniversemyanmar.app.rss.parser.RssHandler;

/**
 * Loads gallery.xml into the gallery list.
 */
public class Gallery_RssService extends RssService<GalleryListFragment> {

	public Gallery_RssService(GalleryListFragment fragment, Boolean getxml) {
		// "gallery" picks the cache file name and is passed on to RssHandler.
		super(fragment, "gallery", getxml);
	}

	@Override
	protected void onPostExecute(RssHandler handler) {
		// Runs on the UI thread once doInBackground has finished parsing.
		fragment.setListAdapter(new GalleryListAdapter(activity, handler
				.getGalleryList()));
	}
}
