/*
 * Binds Article objects to list rows, alternating between two row layouts by position and loading
 * each article's image from its URL through ImageLoader. Titles are drawn in the bundled
 * Zawgyi-One font in bold, and rows for unread articles get a white background.
 */
package com.rentera.missuniversemyanmar.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.missuniversemyanmar.app.R;
import com.rentera.missuniversemyanmar.app.imagefromurl.ImageLoader;
import com.rentera.missuniversemyanmar.app.rss.domain.Article;

import java.util.List;

public class ArticleListAdapter extends ArrayAdapter<Article> {
	public ArticleListAdapter(Activity act, List<Article> items) {
		super(act, 0, items);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Activity act = (Activity) getContext();
		LayoutInflater inflater = act.getLayoutInflater();

		// Even positions use the alternate layout, so rows 0, 2, 4 look different from rows 1, 3,
		// 5; convertView is always replaced by a fresh inflation, so recycling can never put a row
		// into the wrong layout.
		if(position % 2 == 0)
			convertView = inflater.inflate(R.layout.fragment_article_list_alternate, null);
		else
			convertView = inflater.inflate(R.layout.fragment_article_list, null);
		Article article = getItem(position);
		// The font is read from assets again on every bind.
		Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Zawgyi-One.ttf");

		ImageView imageStatus = (ImageView) (convertView.findViewById(R.id.newsimage));
		ImageLoader imgLoader = new ImageLoader(getContext());
		
		imgLoader.DisplayImage(article.getImageUrl(), R.drawable.loader, imageStatus);
		
		TextView tvText = (TextView) (convertView.findViewById(R.id.article_title));
		tvText.setTypeface(font, Typeface.BOLD);
		tvText.setText(article.getTitle());

		// Read articles keep whatever background the inflated layout defines.
		if (!article.isRead()) { // If article has not been read, set background
									// color to white.
			LinearLayout articleRowLayout = (LinearLayout) convertView
					.findViewById(R.id.article_row_layout);
			articleRowLayout.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}
}
