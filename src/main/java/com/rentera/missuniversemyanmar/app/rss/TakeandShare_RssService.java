/*
 * Refreshes the finalist cache for the Take & Share screen, then asks the fragment to rebuild its
 * grid; the parsed handler goes unused here.
 */
package com.rentera.missuniversemyanmar.app.rss;

import com.rentera.missuniversemyanmar.app.TakeandShareFragment;
import com.rentera.missuniversemyanmar.app.rss.parser.RssHandler;

/**
 * Fetches the finalist feed into finalist.xml, then fills the Take & Share grid again from its
 * models.
 */
public class TakeandShare_RssService extends RssService<TakeandShareFragment> {

	public TakeandShare_RssService(TakeandShareFragment fragment, Boolean getxml) {
		// Shares finalist.xml with the finalist screen, so a refresh here also changes what that
		// screen parses next.
		super(fragment, "finalist", getxml);
	}

	@Override
	protected void onPostExecute(RssHandler handler) {
		fragment.takeandshare_datalist();
	}
}
