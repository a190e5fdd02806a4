/*
 * End-to-end tests of the feed screens against the stub site: each one starts MainActivity, opens
 * a section, and waits until the rows show the expected text and sample images. Others check the
 * cache rules: an old finalist.xml is shown first and replaced on refresh, which also clears the
 * image cache; offline, nothing shows until a cache file exists; and the Take & Share refresh
 * rewrites finalist.xml with the site's feed.
 */
package com.rentera.missuniversemyanmar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.ListFragment;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedsTest extends AppHost {

	/**
	 * Three finalist rows in feed order, each a name followed by an image name, formatted the way
	 * rows builds them.
	 */
	static final String FINALISTS = "Finalist One finalist1;Finalist Two finalist2;Finalist Three finalist3;";

	static String finalists() {
		// Reads the static grid that the finalist service fills.
		return rows(FinalistListFragment.gridView, R.id.name1, R.id.finalist_img1);
	}

	static ListView sectionList(MainActivity activity, int button) {
		activity.findViewById(button).performClick();
		// Runs the fragment transaction and its lifecycle, so the new fragment's list view exists.
		shadowOf(activity.getMainLooper()).idle();
		return ((ListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.main_container)).getListView();
	}

	@Test
	public void finalistsShowNamesAndImages() throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> finalists().equals(FINALISTS));
	}

	@Test
	public void refreshDownloadsAgainAndClearsImageCache() throws Exception {
		// A one-item cache file whose image is the third sample, so what it shows can be told
		// apart from the full feed.
		Files.write(Paths.get(DATA + "finalist.xml"), ("<rss><channel><item><title>Old</title>"
				+ "<enclosure>&lt;img alt=\"old\" src=\"http://www.missuniversemyanmar.com/images/finalist3.png\" /&gt;"
				+ "</enclosure></item></channel></rss>").getBytes());
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> finalists().equals("Old finalist3;"));
		// A marker file in the image cache that the refresh must delete.
		File cached = new File(activity.getCacheDir(), "cached-image");
		cached.createNewFile();
		// The refresh action must download the feed again and clear ImageLoader's caches.
		shadowOf(activity).clickMenuItem(R.id.actionbar_refresh);
		waitFor(() -> finalists().equals(FINALISTS));
		assertFalse(cached.exists());
	}

	@Test
	public void offlineShowsOnlyTheCache() throws Exception {
		setOnline(false);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Gives any background load time to finish, so the null adapter below means nothing was
		// loaded, not that it hasn't loaded yet.
		Thread.sleep(200);
		shadowOf(activity.getMainLooper()).idle();
		assertNull(FinalistListFragment.gridView.getAdapter());
		// A cache file appears while still offline; reopening the section must show it without the
		// network.
		Files.copy(Paths.get("stubs/site/mum-finalist-rss.xml"), Paths.get(DATA + "finalist.xml"));
		activity.findViewById(R.id.finalists).performClick();
		waitFor(() -> finalists().equals(FINALISTS));
	}

	@Test
	public void galleryShowsTitlesAndOpensItsImages() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = sectionList(activity, R.id.gallery);
		waitFor(() -> rows(list, R.id.gallerytitle, R.id.galleryimage)
				.equals("Crowning Night gallery1;Swimsuit Round gallery4;"));
		// Opens the first gallery, whose detail grid shows that gallery's three images.
		list.performItemClick(list.getChildAt(0), 0, 0);
		GridView grid = (GridView) next(activity, GalleryDetailActivity.class)
				.findViewById(R.id.gridView1);
		waitFor(() -> rows(grid, R.id.grid_item_image).equals("gallery1;gallery2;gallery3;"));
		// A recycled cell in the detail grid must end up showing its newest item.
		assertRecycledRowShowsItsNewItem(grid, R.id.grid_item_image);
	}

	@Test
	public void newsShowsTitlesAndPictures() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = sectionList(activity, R.id.news);
		waitFor(() -> rows(list, R.id.article_title, R.id.newsimage)
				.equals("Finalists announced news1;Final night in Yangon news2;"));
	}

	@Test
	public void takeandShareRefreshFetchesFinalistFeed() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.takeandshare).performClick();
		shadowOf(activity.getMainLooper()).idle();
		// Deleted after the screen has loaded, so the file compared below can only come from the
		// refresh.
		new File(DATA + "finalist.xml").delete();
		// Kept to notice when the grid receives a new adapter.
		Object models = TakeandShareFragment.gridView.getAdapter();
		((TakeandShareFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.main_container)).refreshList(true);
		waitFor(() -> TakeandShareFragment.gridView.getAdapter() != models);
		assertEquals(new String(Files.readAllBytes(Paths.get("stubs/site/mum-finalist-rss.xml"))),
				new String(Files.readAllBytes(Paths.get(DATA + "finalist.xml"))));
		// The grid's size after the refresh, built from the freshly downloaded feed.
		assertEquals(20, TakeandShareFragment.gridView.getAdapter().getCount());
	}
}
