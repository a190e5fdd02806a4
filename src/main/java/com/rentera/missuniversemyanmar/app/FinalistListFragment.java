/*
 * Shows finalists from an RSS feed in a grid and opens a pager on the tapped one. Once the
 * activity exists, onActivityCreated looks up the grid, wires its clicks to FinalistPagerActivity
 * and calls refreshList(false). refreshList checks for a cached finalist.xml and for connectivity,
 * then hands this fragment and a re-download flag to Finalist_RssService. The refresh menu action
 * calls refreshList(true), which also clears the image cache when online. The grid lives in a
 * static field, so every instance shares the last one looked up.
 */
package com.rentera.missuniversemyanmar.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;

import com.rentera.missuniversemyanmar.app.imagefromurl.ImageLoader;
import com.rentera.missuniversemyanmar.app.rss.Finalist_RssService;

import java.io.File;

public class FinalistListFragment extends Fragment implements
		OnItemClickListener {

	private static final String STATE_ACTIVATED_POSITION = "activated_position";
	private Finalist_RssService rssService;
	private int mActivatedPosition = ListView.INVALID_POSITION;
	private static final String BLOG_URL = "http://www.missuniversemyanmar.com/mum-finalist-rss.xml";
	/**
	 * Static, so it holds whichever grid the most recent onActivityCreated assigned.
	 */
	public static GridView gridView;

	public FinalistListFragment() {
		// Needed so the framework calls onCreateOptionsMenu and the refresh item appears.
		setHasOptionsMenu(true);
	}

	public static FinalistListFragment newInstance() {
		FinalistListFragment fragment = new FinalistListFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("START FEED : ", BLOG_URL);
		// Pins the host activity to portrait while this fragment is created.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_finalist, container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is non-null here because onCreateView has already returned the inflated
		// layout.
		gridView = (GridView) getView().findViewById(R.id.gridViewFinalist);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent pagerIntent = new Intent(getActivity(),
						FinalistPagerActivity.class);
				// The pager gets the path of the cached feed file in the app data directory plus
				// the tapped grid position; for example, the third cell sends pos 2.
				pagerIntent.putExtra("xmlpath", "/data/data/"
						+ getActivity().getPackageName() + "/finalist.xml");
				pagerIntent.putExtra("pos", position);
				startActivity(pagerIntent);
			}
		});
		refreshList(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(STATE_ACTIVATED_POSITION)) {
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
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a real position is saved; INVALID_POSITION writes nothing.
		if (mActivatedPosition != ListView.INVALID_POSITION) {
			outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition);
		}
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
			// Returning false lets other handlers see items this fragment does not own.
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * With no cached file and a connection, a download is forced; with neither, it returns and
	 * nothing loads. With a cached file, a true request made while online also clears the image
	 * cache; otherwise the flag passes through as given. Example: refreshList(false) with
	 * finalist.xml present runs the service with false.
	 */
	public void refreshList(Boolean getxml) {
		if (!isXMLExsist("finalist") && isOnline()) {
			getxml = true;
		} else if (!isXMLExsist("finalist") && !isOnline()) {
			return;
		} else if (getxml && isOnline()) {
			getxml = true;
			ImageLoader imgLoader = new ImageLoader(getActivity());
			imgLoader.clearCache();
		}
		rssService = new Finalist_RssService(this, getxml);
		rssService.execute(BLOG_URL);
	}

	public Boolean isXMLExsist(String xmlfilename) {
		Boolean b = false;
		try {
			// Any exception, including one from a detached fragment whose getActivity() is null,
			// reports the file as missing.
			File file = new File("/data/data/" + getActivity().getPackageName()
					+ "/" + xmlfilename + ".xml");
			b = file.exists();
		} catch (Exception e) {
			b = false;
		}
		return b;
	}

	public boolean isOnline() {
		// Unlike isXMLExsist, this must run while attached, since getActivity() is used outside
		// any try.
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null, which counts as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
