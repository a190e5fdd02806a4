/*
 * DisplayImage records which url a view wants, shows a memory hit at once, and otherwise queues
 * getBitmap on a pool of five threads. The result is posted to the main thread and shown only if
 * the view still wants that url. getBitmap names cache files by the url's hashCode, downloads on a
 * miss, decodes, and fills the memory cache. clearCache empties both caches.
 */
package com.rentera.missuniversemyanmar.app.imagefromurl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.rentera.missuniversemyanmar.app.rss.RssService;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs off the UI thread, through a memory cache and a file cache in the app's
 * cache folder. The adapters build one loader per row, so the caches, the workers and the record
 * of which url each view waits for are shared by every instance.
 */
public class ImageLoader {

	/**
	 * Keyed by the full url; it only grows until clearCache empties it.
	 */
	private static final Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Maps each view to the url it asked for last, which decides whose result it may show. Weak
	 * keys let views that are gone drop out.
	 */
	private static final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Shared by every instance, so at most five loads run at once across the app.
	 */
	private static final ExecutorService executorService = Executors
			.newFixedThreadPool(5);
	/**
	 * Posts results to the main thread, the only thread allowed to touch views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File cacheDir;

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	/**
	 * Shows the loader drawable until the image arrives. A view that has been given another url
	 * in the meantime keeps that one.
	 */
	public void DisplayImage(final String url, int loader, final ImageView imageView) {
		// Recorded first, so any result still on its way for an older url is refused when it
		// arrives.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// The placeholder replaces whatever a recycled view showed, so an earlier item's picture
		// does not linger.
		imageView.setImageResource(loader);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = getBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Example: a row asks for a, then is recycled for b. If a's result arrives
						// first, imageViews now says b, so a is dropped and b shows when it comes.
						if (bmp != null && url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}

	/**
	 * The file cache first, then the network; null when neither gives a picture.
	 */
	private Bitmap getBitmap(String url) {
		// The file name is the url's hashCode as text, which may begin with a minus sign.
		File f = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!f.exists()) {
				// download opens the file only once the connection answers, so an unreachable url
				// leaves no file behind.
				RssService.download(url, f);
			}
			// A file that is not a picture decodes to null: nothing enters the memory cache, the
			// view keeps its placeholder, and the file stays on disk.
			Bitmap bitmap = BitmapFactory.decodeFile(f.getPath());
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
			}
			return bitmap;
		} catch (IOException e) {
			Log.e("IMAGE LOAD : ", url, e);
			return null;
		}
	}

	public void clearCache() {
		memoryCache.clear();
		// Deletes every file in the cache folder, not only pictures; listFiles is null when the
		// folder is missing.
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
