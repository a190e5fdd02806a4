/*
 * Fills finalist rows with the finalist's name and a photo whose URL is cut out of an HTML image
 * tag string. Rows are recycled through a ViewHolder stored in the view's tag, and the single
 * ImageLoader created in the constructor serves every row.
 */
package com.rentera.missuniversemyanmar.app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.missuniversemyanmar.app.R;
import com.rentera.missuniversemyanmar.app.imagefromurl.ImageLoader;
import com.rentera.missuniversemyanmar.app.rss.domain.Finalist;

import java.util.List;

public class FinalistListAdapter extends ArrayAdapter<Finalist> {

	/**
	 * Only tvName1 and ivImage1 are filled in getView; the second pair stays null.
	 */
	static class ViewHolder {
		TextView tvName1;
		TextView tvName2;
		ImageView ivImage1;
		ImageView ivImage2;
	}

	int currentpos = 0;
	ImageLoader imgLoader = null;

	public FinalistListAdapter(Activity act, List<Finalist> items) {
		super(act, 0, items);
		imgLoader = new ImageLoader(getContext());
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Activity act = (Activity) getContext();
		LayoutInflater inflater = act.getLayoutInflater();
		ViewHolder holder = null;

		Finalist finalist1 = getItem(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_finalist_list,
					null);
			holder = new ViewHolder();
			holder.ivImage1 = (ImageView) (convertView
					.findViewById(R.id.finalist_img1));
			holder.tvName1 = (TextView) (convertView.findViewById(R.id.name1));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvName1.setText(finalist1.getName());
		String arr[] = finalist1.getImage().split(" ");
		Log.e("IMAGE DATA : ", finalist1.getImage());
		String image_url = arr[2].replace("src=", "").replace("\"", "");

		imgLoader.DisplayImage(image_url, R.drawable.loader, holder.ivImage1);

		return convertView;
	}
}
