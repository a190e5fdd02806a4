/*
 * Parses the article feed and gives the news list an adapter over its articles.
 */
package com.rentera.missuniversemyanmar.app.rss;

import com.rentera.missuniversemyanmar.app.ArticleListFragment;
import com.rentera.missuniversemyanmar.app.adapter.ArticleListAdapter;
import com.rentera.missuniversemyanmar.app.rss.parser.RssHandler;

/**
 * Loads article.xml into the news list.
 */
public class Article_RssService extends RssService<ArticleListFragment> {

	public Article_RssService(ArticleListFragment fragment, Boolean getxml) {
		// "article" names the cache file and is handed to RssHandler.
		super(fragment, "article", getxml);
	}

	@Override
	protected void onPostExecute(RssHandler handler) {
		// Uses the activity captured at construction, so this step does not depend on the fragment
		// still being attached.
		fragment.setListAdapter(new ArticleListAdapter(activity, handler
				.getArticleList()));
	}
}
