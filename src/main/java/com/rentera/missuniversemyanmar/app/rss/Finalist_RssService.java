/*
 * Parses the finalist feed and puts a finalist adapter on the grid held in FinalistListFragment's
 * static gridView field, not on this task's own fragment.
 */
package com.rentera.missuniversemyanmar.app.rss;

import com.rentera.missuniversemyanmar.app.FinalistListFragment;
import com.rentera.missuniversemyanmar.app.adapter.FinalistListAdapter;
import com.rentera.missuniversemyanmar.app.rss.parser.RssHandler;

/**
 * Loads finalist.xml into the finalist grid.
 */
public class Finalist_RssService extends RssService<FinalistListFragment> {

	public Finalist_RssService(FinalistListFragment fragment, Boolean getxml) {
		super(fragment, "finalist", getxml);
	}

	@Override
	protected void onPostExecute(RssHandler handler) {
		// Runs on the UI thread after parsing, and fills whichever grid that static field holds at
		// that moment.
		FinalistListFragment.gridView.setAdapter(new FinalistListAdapter(
				activity, handler.getFinalistList()));
	}
}
