/*
 * Checks ImageLoader's shared caches and its rule that a view shows only the last url it asked
 * for, using two loaders and two views against the stub site.
 */
package com.rentera.missuniversemyanmar.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import com.rentera.missuniversemyanmar.app.imagefromurl.ImageLoader;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageLoaderTest extends AppHost {

	static final String IMAGES = "http://www.missuniversemyanmar.com/images/";

	@Test
	public void fetchesIntoBothCachesForTheLatestUrlAndClears() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File cacheDir = app.getCacheDir();
		ImageLoader imgLoader = new ImageLoader(app);
		// Starts from empty caches, since they are static and outlive earlier tests.
		imgLoader.clearCache();
		ImageView view = new ImageView(app);
		ImageView other = new ImageView(app);
		imgLoader.DisplayImage(IMAGES + "news2.png", R.drawable.loader, other);
		int loader = shown(other);
		// The placeholder's middle colour, kept for the check at the end.
		assertEquals(0xFF9E9E9E, loader);
		waitFor(() -> shownImage(other).equals("news2"));
		// One download leaves exactly one file, named by the url's hash.
		assertEquals(1, cacheDir.list().length);
		// The view is given news2, which another loader has in memory, before news1 arrives.
		imgLoader.DisplayImage(IMAGES + "news1.png", R.drawable.loader, view);
		// A second loader shares the memory cache, so news2 shows at once, and news1 becomes stale
		// for this view.
		new ImageLoader(app).DisplayImage(IMAGES + "news2.png", R.drawable.loader, view);
		assertEquals("news2", shownImage(view));
		// Asking again until news1 shows means its download has finished, so the stale result for
		// view has been posted too.
		waitFor(() -> {
			imgLoader.DisplayImage(IMAGES + "news1.png", R.drawable.loader, other);
			return shownImage(other).equals("news1");
		});
		shadowOf(app.getMainLooper()).idle();
		// The late news1 result was dropped, because view asked for news2 last.
		assertEquals("news2", shownImage(view));
		imgLoader.clearCache();
		assertEquals(0, cacheDir.list().length);
		imgLoader.DisplayImage(IMAGES + "news1.png", R.drawable.loader, other);
		// After clearCache the next request must fetch again, so the placeholder shows first.
		assertEquals(loader, shown(other));
	}
}
