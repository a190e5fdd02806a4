/*
 * Base class of the Robolectric tests. Before each test it starts the stub feed site once per JVM,
 * routes the app's HTTP through it using the proxy properties, turns the network on, mounts
 * storage and deletes the cached feeds, so every test starts without a cache. The static helpers
 * run the main looper while the app's worker threads work, then read back what views show: text
 * from the view itself, and images by matching pixel colours against the sample site's images.
 */
package com.rentera.missuniversemyanmar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feedsite.FeedSite;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part of a run: the stub feed site on the sample folder behind the JVM's proxy
 * setting, a network, mounted external storage, and no feed cached yet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHost {

	/**
	 * The folder where RssService writes its <xmltype>.xml files for this package.
	 */
	static final String DATA = "/data/data/com.rentera.missuniversemyanmar.app/";
	/**
	 * Static, so one server is started and then reused by every test in the JVM.
	 */
	private static HttpServer site;

	@Before
	public void startHost() throws Exception {
		// Robolectric's native graphics set up their JNI class references on first use; done here on
		// the test thread, before the app's threads decode images at the same time.
		BitmapFactory.decodeFile("stubs/site/images/news1.png");
		if (site == null) {
			// Port 0 asks for any free port; the port actually bound is read back from the address
			// below.
			site = FeedSite.start(new File("stubs/site"), 0);
		}
		// URL.openStream honours these properties, so every plain HTTP request the app makes goes
		// to the stub site.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
		// Set every time, because an earlier test may have turned the network off.
		setOnline(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (String xml : new String[] { "finalist", "gallery", "article" }) {
			// Removes what an earlier test cached, so each test starts with no feed file; deleting
			// a missing file just returns false.
			new File(DATA + xml + ".xml").delete();
		}
	}

	static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow represents being offline.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	/** Starts the activity that the given one asked for, after checking that it is that class. */
	static <T extends Activity> T next(Activity from, Class<T> activityClass) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the activity asked for exactly this class; building from the same intent
		// keeps its extras.
		assertEquals(activityClass.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, while the app's threads work. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// At most 1000 rounds of 10 ms, about ten seconds, before the final assert fails.
		for (int i = 0; i < 1000 && !condition.call(); i++) {
			// Runs the UI work posted since the last round, such as onPostExecute and
			// ImageLoader's handler posts.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}

	/** The colour in the middle of what the view shows, or 0 when it shows no bitmap. */
	static int shown(ImageView view) {
		// Anything but a BitmapDrawable, including no drawable at all, gives 0.
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return 0;
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// shownImage compares this middle pixel with each sample's top-left pixel, so the samples
		// are told apart by colour alone.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** Which of the sample site's images the view shows, by its name, or "-". */
	static String shownImage(ImageView view) {
		// listFiles order is unspecified; the first sample whose colour matches is the one
		// returned.
		for (File image : new File("stubs/site/images").listFiles()) {
			Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
			if (bitmap.getPixel(0, 0) == shown(view)) {
				return image.getName().replace(".png", "");
			}
		}
		// Returned when no sample matches, for example when nothing is shown.
		return "-";
	}

	/**
	 * What the rows of a list or grid show: for each row, the text or the site image of each of
	 * the given views, separated by spaces; rows end in ";".
	 */
	static String rows(ViewGroup list, int... ids) {
		StringBuilder shown = new StringBuilder();
		// Only rows laid out as children are read, so rows scrolled out of view are left out.
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : ids) {
				View view = list.getChildAt(i).findViewById(id);
				// Example: with ids name1 and finalist_img1, a row gives "Finalist One
				// finalist1;": the text, a space, the image name, then ";" after the last id.
				shown.append(view instanceof TextView ? ((TextView) view).getText()
						: shownImage((ImageView) view)).append(id == ids[ids.length - 1] ? ";" : " ");
			}
		}
		return shown.toString();
	}

	/**
	 * Binds a new row to the first item and at once recycles it for the second, as a fast scroll
	 * does. Running the main looper one message at a time, the row must come to show what a row of
	 * its own for the second item shows, and never the first item's image on the way.
	 */
	static void assertRecycledRowShowsItsNewItem(AbsListView list, int imageId) throws Exception {
		Adapter adapter = list.getAdapter();
		ImageView first = (ImageView) adapter.getView(0, null, list).findViewById(imageId);
		ImageView second = (ImageView) adapter.getView(1, null, list).findViewById(imageId);
		// Loads both items first, so both are in the memory cache and their colours are known and
		// non-zero.
		waitFor(() -> shown(first) != 0 && shown(second) != 0);
		// The inner getView builds a row bound to item 0; passing it as convertView recycles that
		// row for item 1.
		View row = adapter.getView(1, adapter.getView(0, null, list), list);
		ImageView recycled = (ImageView) row.findViewById(imageId);
		// At most 1000 single steps; every step checks that the recycled row never shows item 0's
		// picture.
		for (int i = 0; i < 1000 && shown(recycled) != shown(second); i++) {
			assertNotEquals(shown(first), shown(recycled));
			Thread.sleep(10);
			// Runs one posted message at a time, so a late result for item 0 would be seen before
			// item 1's picture replaces it.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(shown(second), shown(recycled));
	}
}
