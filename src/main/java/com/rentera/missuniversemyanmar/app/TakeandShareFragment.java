/*
 * Shows a fixed grid of twenty bundled model images with labels and opens TemplateListActivity for
 * the tapped one. onActivityCreated wires the grid click and calls takeandshare_datalist, which
 * turns each modeltemplates row into a Finalist and installs a TakeandShare_FinalistListAdapter.
 * Each cell's image is decoded from the app assets by an AsyncImageSetter. The cell's ViewHolder
 * keeps the running task, so a recycled cell cancels its old load. The feed helpers refreshList,
 * isXMLExsist and isOnline follow the finalist list's rules but do not clear the image cache.
 */
package com.rentera.missuniversemyanmar.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentera.missuniversemyanmar.app.imagefromurl.ImageLoader;
import com.rentera.missuniversemyanmar.app.rss.TakeandShare_RssService;
import com.rentera.missuniversemyanmar.app.rss.domain.Finalist;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TakeandShareFragment extends Fragment implements OnItemClickListener {

	private static final String STATE_ACTIVATED_POSITION = "activated_position";
	private TakeandShare_RssService rssService;
	private int mActivatedPosition = ListView.INVALID_POSITION;
	public static GridView gridView;
	private static final String BLOG_URL = "http://www.missuniversemyanmar.com/mum-finalist-rss.xml";

	/**
	 * Each row is an asset path and a label; a row's index is its grid position and the "model"
	 * extra. Example: tapping the fifth cell sends model 4, the "model/miss05.jpg" row.
	 */
	private static String[][] modeltemplates = {
			{ "model/miss01.jpg", "Waist No. 1" },
			{ "model/miss02.jpg", "Waist No. 2" },
			{ "model/miss03.jpg", "Waist No. 3" },
			{ "model/miss04.jpg", "Waist No. 4" },
			{ "model/miss05.jpg", "Waist No. 5" },
			{ "model/miss06.jpg", "Waist No. 6" },
			{ "model/miss07.jpg", "Waist No. 7" },
			{ "model/miss08.jpg", "Waist No. 8" },
			{ "model/miss09.jpg", "Waist No. 9" },
			{ "model/miss10.jpg", "Waist No. 10" },
			{ "model/miss11.jpg", "Waist No. 11" },
			{ "model/miss12.jpg", "Waist No. 12" },
			{ "model/miss13.jpg", "Waist No. 13" },
			{ "model/miss14.jpg", "Waist No. 14" },
			{ "model/miss15.jpg", "Waist No. 15" },
			{ "model/miss16.jpg", "Waist No. 16" },
			{ "model/miss17.jpg", "Waist No. 17" },
			{ "model/miss18.jpg", "Waist No. 18" },
			{ "model/miss19.jpg", "Waist No. 19" },
			{ "model/miss20.jpg", "Waist No. 20" },
			};

	public TakeandShareFragment() {
		// Enables the options-menu callbacks; onCreateOptionsMenu here adds no items.
		setHasOptionsMenu(true);
	}

	public static TakeandShareFragment newInstance() {
		TakeandShareFragment fragment = new TakeandShareFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("START FEED : ", BLOG_URL);
		// Locks the host activity to portrait.
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_takeandshare_finalist,
				container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Assigned before takeandshare_datalist runs, which needs the grid to install its adapter.
		gridView = (GridView) getView().findViewById(R.id.gridViewFinalist);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						TemplateListActivity.class);
				// Only the index is passed, so it keeps its meaning only while modeltemplates
				// keeps its order.
				intent.putExtra("model", position);
				getActivity().startActivity(intent);
			}
		});
		takeandshare_datalist();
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
		if (mActivatedPosition != ListView.INVALID_POSITION) {
			outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition);
		}
	}

	/**
	 * Inflates nothing, so this screen adds no menu items of its own.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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

	public void takeandshare_datalist() {
		List<Finalist> finalistLists = new ArrayList<Finalist>();
		// Builds one Finalist per row, storing the asset path in its image field and the label as
		// its name.
		for (int i = 0; i < modeltemplates.length; i++) {
			Finalist currentFinalist = new Finalist();
			currentFinalist.setImage(modeltemplates[i][0]);
			currentFinalist.setName(modeltemplates[i][1]);
			finalistLists.add(currentFinalist);
		}
		TakeandShare_FinalistListAdapter adapter = new TakeandShare_FinalistListAdapter(
				getActivity(), finalistLists);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Same choice as the finalist list: no cached finalist.xml and online forces a download, no
	 * cache and offline returns, and otherwise the given flag is passed to
	 * TakeandShare_RssService.
	 */
	public void refreshList(Boolean getxml) {
		if (!isXMLExsist("finalist") && isOnline()) {
			getxml = true;
		} else if (!isXMLExsist("finalist") && !isOnline()) {
			return;
		} else if (getxml && isOnline()) {
			getxml = true;
		}
		rssService = new TakeandShare_RssService(this, getxml);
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
		// Null means no active network, which is counted as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Builds each grid cell from a Finalist whose image is an asset path. The context must be an
	 * Activity because getView casts it to get a layout inflater.
	 */
	public class TakeandShare_FinalistListAdapter extends
			ArrayAdapter<Finalist> {
		// imageloader class
		ImageLoader imgLoader = new ImageLoader(getContext());
		int currentpos = 0;

		public TakeandShare_FinalistListAdapter(Activity context,
				List<Finalist> finalistLists) {
			super(context, 0, finalistLists);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Activity ctx = (Activity) getContext();
			LayoutInflater inflater = ctx.getLayoutInflater();
			Finalist finalist = getItem(position);
			ViewHolder holder;

			// A new cell is inflated only when there is no view to recycle; its child views are
			// found once and kept in the tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.takeandshare_final_listitem, null);
				holder = new ViewHolder();
				holder.ivImage = (ImageView) convertView
						.findViewById(R.id.finalist_img1);
				holder.tvName = (TextView) convertView.findViewById(R.id.name1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvName.setText(finalist.getName());
			// load the image from the assets in the background
			// No bitmap is handed in; the task decodes into its own field. A new task starts on
			// every getView call, and the row's earlier task is cancelled.
			AsyncImageSetter asyncImg = new AsyncImageSetter(getContext(),
					holder.ivImage, finalist.getImage(), null);
			// Cancelling keeps the old task from reaching onPostExecute, so a recycled cell never
			// shows the image of the item it held before. cancel(false) lets a running decode
			// finish but discards its result.
			if (holder.task != null) holder.task.cancel(false);
			holder.task = asyncImg;
			asyncImg.execute();
			return convertView;
		}

		/**
		 * Per-cell cache of child views plus the image task last started for that cell.
		 */
		public class ViewHolder {
			ImageView ivImage;
			TextView tvName;
			AsyncImageSetter task;
		}

	}

	/**
	 * Decodes one asset image off the UI thread and sets it on an ImageView when done.
	 */
	public class AsyncImageSetter extends AsyncTask<Void, Void, Void> {

		private ImageView img;
		private String imagename;
		private Bitmap bmp;
		private Context c;

		public AsyncImageSetter(Context c, ImageView img, String imagename,
				Bitmap bmp) {
			this.img = img;
			this.imagename = imagename;
			this.bmp = bmp;
			this.c = c;

		}

		@Override
		protected Void doInBackground(Void... params) {
			InputStream in;
			try {
				in = c.getAssets().open(imagename);
				bmp = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread. With the null bitmap the adapter passes in, a failed open or
			// decode sets null and clears the view. Afterwards the reference is dropped so the
			// task holds no bitmap.
			img.setImageBitmap(bmp);
			bmp = null;
			super.onPostExecute(result);
		}
	}
}
