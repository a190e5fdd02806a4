package com.rentera.missuniversemyanmar.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
			if (page.getLeft() == pager.getScrollX()) {
				return rows(pager, R.id.pager_name, R.id.pager_image).split(";")[i];
			}
		}
		return "";
	}

	static ViewPager openPager(Activity from, Class<? extends Activity> pagerClass) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return (ViewPager) Robolectric.buildActivity(pagerClass, intent).setup().get()
				.findViewById(R.id.pager);
	}

	@Test
	public void finalistPagerOpensAtTheTappedFinalist() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = FinalistListFragment.gridView;
		waitFor(() -> grid.getChildCount() == 3);
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		ViewPager pager = openPager(activity, FinalistPagerActivity.class);
		assertEquals(1, pager.getCurrentItem());
		waitFor(() -> page(pager).equals("Finalist Two finalist2"));
		pager.setCurrentItem(2, false);
		waitFor(() -> page(pager).equals("Finalist Three finalist3"));
	}

	@Test
	public void galleryPagerOpensAtTheTappedImage() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = FeedsTest.sectionList(activity, R.id.gallery);
		waitFor(() -> list.getChildCount() == 2);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		Activity detailActivity = Robolectric.buildActivity(GalleryDetailActivity.class, detail)
				.setup().get();
		GridView grid = (GridView) detailActivity.findViewById(R.id.gridView1);
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		ViewPager pager = openPager(detailActivity, GalleryPagerActivity.class);
		assertEquals(1, pager.getCurrentItem());
		waitFor(() -> page(pager).equals(" gallery2"));
		pager.setCurrentItem(2, false);
		waitFor(() -> page(pager).equals(" gallery3"));
	}
}
