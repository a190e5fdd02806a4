/*
 * Lists photo galleries from an RSS feed and opens GalleryDetailActivity with the tapped gallery's
 * images. onActivityCreated calls refreshList(false), which picks the re-download flag from
 * whether gallery.xml is cached and whether the device is online, then starts Gallery_RssService
 * with this fragment. The checked row is restored in onViewCreated through setActivatedPosition
 * and saved again in onSaveInstanceState, with mActivatedPosition as the shared state. The refresh
 * menu item forces a download and clears the image cache when online.
 */
package com.rentera.missuniversemyanmar.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.rentera.missuniversemyanmar.app.adapter.GalleryListAdapter;
import com.rentera.missuniversemyanmar.app.imagefromurl.ImageLoader;
import com.rentera.missuniversemyanmar.app.rss.Gallery_RssService;
import com.rentera.missuniversemyanmar.app.rss.domain.Gallery;

import java.io.File;

public class GalleryListFragment extends ListFragment {

	private static final String STATE_ACTIVATED_POSITION = "activated_position";
	private Gallery_RssService rssService;
	private int mActivatedPosition = ListView.INVALID_POSITION;
	private static final String BLOG_URL = "http://www.missuniversemyanmar.com/mum-photos-rss.xml";
	private static String status = "false";

	public GalleryListFragment() {
		// Lets the refresh item reach the action bar through onCreateOptionsMenu.
		setHasOptionsMenu(true);
	}

	public static GalleryListFragment newInstance() {
		GalleryListFragment fragment = new GalleryListFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("START FEED : ", BLOG_URL);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshList(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(STATE_ACTIVATED_POSITION)) {
			// Restores the checked row that onSaveInstanceState stored before the fragment was
			// recreated.
			setActivatedPosition(savedInstanceState
					.getInt(STATE_ACTIVATED_POSITION));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position,
			long id) {
		super.onListItemClick(listView, view, position, id);

		// The cast assumes the list adapter is a GalleryListAdapter, and the position indexes its
		// items.
		GalleryListAdapter adapter = (GalleryListAdapter) getListAdapter();
		Gallery gallery = adapter.getItem(position);

		Intent detailIntent = new Intent(getActivity(),
				GalleryDetailActivity.class);
		// Only the gallery's image data crosses to the detail screen, under the "Images" key that
		// GalleryDetailActivity reads.
		detailIntent.putExtra("Images", gallery.getImageData());
		startActivity(detailIntent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mActivatedPosition != ListView.INVALID_POSITION) {
			outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition);
		}
	}

	public void setActivateOnItemClick(boolean activateOnItemClick) {
		// Single choice keeps at most one row checked; NONE turns checking off.
		getListView().setChoiceMode(
				activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
						: ListView.CHOICE_MODE_NONE);
	}

	public void setActivatedPosition(int position) {
		// INVALID_POSITION unchecks the previously recorded row; any other value checks that row.
		// Example: restoring 3 checks row 3 and records 3, so the next save keeps it.
		if (position == ListView.INVALID_POSITION) {
			getListView().setItemChecked(mActivatedPosition, false);
		} else {
			getListView().setItemChecked(position, true);
		}
		mActivatedPosition = position;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.refreshmenu, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.actionbar_refresh:
			refreshList(true);
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * Same decision as the finalist list but for gallery.xml: no cache and online forces a
	 * download, no cache and offline returns, and a cache plus a true request while online also
	 * clears the image cache.
	 */
	public void refreshList(Boolean getxml) {
		if (!isXMLExsist("gallery") && isOnline()) {
			getxml = true;
		} else if (!isXMLExsist("gallery") && !isOnline()) {
			return;
		} else if (getxml && isOnline()) {
			getxml = true;
			ImageLoader imgLoader = new ImageLoader(getActivity());
			imgLoader.clearCache();
		}
		rssService = new Gallery_RssService(this, getxml);
		rssService.execute(BLOG_URL);
	}

	public Boolean isXMLExsist(String xmlfilename) {
		Boolean b = false;
		try {
			// A detached fragment makes getActivity() null; the catch then reports the file
			// missing.
			File file = new File("/data/data/" + getActivity().getPackageName()
					+ "/" + xmlfilename + ".xml");
			b = file.exists();
		} catch (Exception e) {
			b = false;
		}
		return b;
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null means no active network, which is treated as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
