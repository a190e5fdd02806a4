/*
 * Shows the news list by starting a feed task once the fragment's activity exists; the task
 * downloads the feed into the cache file and then fills this list from it.
 */
package com.rentera.missuniversemyanmar.app;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.rentera.missuniversemyanmar.app.rss.Article_RssService;

/**
 * The news list, loaded by Article_RssService from the news feed and cached as article.xml.
 */
public class ArticleListFragment extends ListFragment {

	private static final String BLOG_URL = "http://www.missuniversemyanmar.com/mum-news-rss.xml";

	public static ArticleListFragment newInstance() {
		ArticleListFragment fragment = new ArticleListFragment();
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getxml is true, so the feed is fetched again every time the activity is created; the
		// task reads its activity from this fragment, which is set by this point.
		new Article_RssService(this, true).execute(BLOG_URL);
	}
}
