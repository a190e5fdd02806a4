/*
 * Reuses the gallery pager, but takes its pages from the parsed finalist file, so each page shows
 * one finalist's image tag together with her name.
 */
package com.rentera.missuniversemyanmar.app;

import com.rentera.missuniversemyanmar.app.rss.RssService;
import com.rentera.missuniversemyanmar.app.rss.domain.Finalist;

import java.util.List;

/**
 * Pages through the finalists of the feed file at "xmlpath", her image and name a page, opening
 * at "pos".
 */
public class FinalistPagerActivity extends GalleryPagerActivity {

	@Override
	protected void loadPages() {
		// Parsed here on the UI thread; parse logs any failure and returns whatever it read, so
		// the pager may have fewer pages or none.
		List<Finalist> finalists = RssService.parse(
				getIntent().getStringExtra("xmlpath"), "finalist")
				.getFinalistList();
		images = new String[finalists.size()];
		names = new String[finalists.size()];
		// The two arrays stay parallel: names[i] captions the page built from images[i].
		for (int i = 0; i < images.length; i++) {
			images[i] = finalists.get(i).getImage();
			names[i] = finalists.get(i).getName();
		}
	}
}
