/*
 * Lists galleries, each row showing the gallery's HTML-decoded title in Zawgyi-One font and a
 * thumbnail taken from the first entry of its image data. Views are recycled through a ViewHolder,
 * so the font is loaded and applied only when a row is first inflated.
 */
package com.rentera.missuniversemyanmar.app.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.missuniversemyanmar.app.R;
import com.rentera.missuniversemyanmar.app.imagefromurl.ImageLoader;
import com.rentera.missuniversemyanmar.app.rss.domain.Gallery;

import java.util.List;

public class GalleryListAdapter extends ArrayAdapter<Gallery> {
	
	static class ViewHolder {
		TextView tvTitle;
		ImageView ivImage;		
	}
	
	int currentposition = 0;
	
	public GalleryListAdapter(Activity act, List<Gallery> items) {
		super(act, 0, items);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Activity act = (Activity) getContext();
		LayoutInflater inflater = act.getLayoutInflater();
		ViewHolder holder = null;
		
		Gallery gallery = getItem(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_gallery_list, null);
			holder = new ViewHolder();
			// The typeface stays on the TextView, so recycled rows don't need it set again.
			Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Zawgyi-One.ttf");
			holder.tvTitle = (TextView) (convertView.findViewById(R.id.gallerytitle));
			holder.tvTitle.setTypeface(font);
			
			holder.ivImage = (ImageView) (convertView.findViewById(R.id.galleryimage));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Html.fromHtml turns entities and tags in the title into styled text.
		holder.tvTitle.setText(Html.fromHtml(gallery.getTitle()));
		
		// Only the gallery's first image tag is used, and, as in the other adapters, src must be
		// its third space-separated token; an empty image array throws here.
		String arr[] = gallery.getImageData()[0].split(" ");
		String image_url = arr[2].replace("src=", "").replace("\"", "");		
		     
	    // A new loader is created on every bind.
	    ImageLoader imgLoader = new ImageLoader(getContext());
	    
	    imgLoader.DisplayImage(image_url, R.drawable.loader, holder.ivImage);

		return convertView;
	}
}
