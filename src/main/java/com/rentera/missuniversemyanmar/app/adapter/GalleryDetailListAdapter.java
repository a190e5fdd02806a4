/*
 * Feeds a grid of gallery images, one cell per string in imageValues, where each string is an HTML
 * image tag whose URL is extracted and loaded through ImageLoader. getItem and getItemId return
 * null and 0, so callers can rely only on positions and the views returned.
 */
package com.rentera.missuniversemyanmar.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rentera.missuniversemyanmar.app.R;
import com.rentera.missuniversemyanmar.app.imagefromurl.ImageLoader;

public class GalleryDetailListAdapter extends BaseAdapter {

	private Context context;
	private final String[] imageValues;
	
	public GalleryDetailListAdapter(Context context,  String[] imageValues) {
		this.context = context;
		this.imageValues = imageValues;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView;
		// A recycled cell is reused as is and only its image is reloaded.
		if (convertView == null) {
		gridView = inflater.inflate(R.layout.gallery_detail_item, null);
		} else {
		gridView = convertView;
		}
		ImageView imageView = (ImageView) gridView.findViewById(R.id.grid_item_image);
		// Trimming first keeps leading spaces from shifting the tokens; the third space-separated
		// token must be the src attribute, so <img alt="" src="u.jpg" /> yields u.jpg.
		String arrImages[] = imageValues[position].trim().split(" ");
		String image_url = arrImages[2].replace("src=", "").replace("\"", "");
		Log.e("Image DATA : ", imageValues[position]);
		Log.e("Image CUT DATA : ", arrImages[2]);
		// A new loader is created for every cell bind.
		ImageLoader imgLoader = new ImageLoader(gridView.getContext());
		imgLoader.DisplayImage(image_url, R.drawable.loader, imageView);
		return gridView;
		}
	@Override
	public int getCount() {
		return imageValues.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
