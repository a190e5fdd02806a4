/*
 * Taps an item in the finalist grid and in a gallery album, checks that the pager opens at the
 * tapped position and shows that item, then jumps two pages on. Each page is read through page. It
 * finds the child whose left edge matches the pager's scroll and takes the matching entry of the
 * semicolon-joined rows.
 */
package com.rentera.missuniversemyanmar.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PagersTest extends AppHost {

	/** What the pager's current page shows: the name, if any, and the site image. */
	static String page(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// Only the page in view starts at the scroll position. Before layout no child matches
			// and the empty string comes back, so the waitFor conditions stay false.
			if (page.getLeft() == pager.getScrollX()) {
				return rows(pager, R.id.pager_name, R.id.pager_image).split(";")[i];
			}
		}
		return "";
	}

	@Test
	public void finalistPagerOpensAtTheTappedFinalist() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = FinalistListFragment.gridView;
		waitFor(() -> grid.getChildCount() == 3);
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		ViewPager pager = (ViewPager) next(activity, FinalistPagerActivity.class)
				.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		waitFor(() -> page(pager).equals("Finalist Two finalist2"));
		// Without smooth scrolling the pager jumps straight to page 2, so once it is laid out,
		// scrollX equals that page's left edge.
		pager.setCurrentItem(2, false);
		waitFor(() -> page(pager).equals("Finalist Three finalist3"));
	}

	@Test
	public void galleryPagerOpensAtTheTappedImage() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = FeedsTest.sectionList(activity, R.id.gallery);
		waitFor(() -> list.getChildCount() == 2);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity detail = next(activity, GalleryDetailActivity.class);
		GridView grid = (GridView) detail.findViewById(R.id.gridView1);
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		ViewPager pager = (ViewPager) next(detail, GalleryPagerActivity.class)
				.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		// Gallery pages have no name, so the text is an empty name, a space, then the image.
		waitFor(() -> page(pager).equals(" gallery2"));
		pager.setCurrentItem(2, false);
		waitFor(() -> page(pager).equals(" gallery3"));
	}
}
