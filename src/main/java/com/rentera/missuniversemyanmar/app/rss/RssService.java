/*
 * Loads a feed in two steps on an AsyncTask worker: an optional download that overwrites the cache
 * file, then a SAX parse of that file into an RssHandler, whose lists onPostExecute hands to the
 * screen. download and parse are static so other code can call them alone: ImageLoader fetches
 * pictures with download, and the finalist pager calls parse directly.
 */
package com.rentera.missuniversemyanmar.app.rss;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.rentera.missuniversemyanmar.app.rss.parser.RssHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

/**
 * Shared by the feed services: started with execute(url), it downloads the feed into
 * /data/data/<package>/<xmltype>.xml when getxml is true, then parses that file off the UI thread.
 * A failed download leaves the file as it was, so the screen shows what the cache holds.
 * Subclasses fill their screen from the parsed lists in onPostExecute.
 */
public abstract class RssService<F extends Fragment> extends
		AsyncTask<String, Void, RssHandler> {

	/**
	 * The screen to fill, held until onPostExecute.
	 */
	protected final F fragment;
	// Kept from the start, so a fragment detached since still has a context for its adapter.
	protected final Activity activity;
	private final String xmltype;
	private final Boolean getxml;

	protected RssService(F fragment, String xmltype, Boolean getxml) {
		this.fragment = fragment;
		// Read in the constructor, so the task must be built while the fragment is attached to an
		// activity.
		this.activity = fragment.getActivity();
		this.xmltype = xmltype;
		this.getxml = getxml;
	}

	@Override
	protected RssHandler doInBackground(String... urls) {
		// Example: for xmltype "finalist" the path is /data/data/, then the package name, then
		// /finalist.xml.
		String xmlpath = "/data/data/" + activity.getPackageName() + "/"
				+ xmltype + ".xml";
		if (getxml) {
			try {
				// Only the first url passed to execute is used.
				download(urls[0], new File(xmlpath));
			} catch (IOException e) {
				// The error is logged and parsing goes on with whatever the file held before.
				Log.e("RSS DOWNLOAD : ", urls[0], e);
			}
		}
		return parse(xmlpath, xmltype);
	}

	/**
	 * Copies what url answers into file, making its folder when missing. The file is opened only
	 * once the connection answers.
	 */
	public static void download(String url, File file) throws IOException {
		try (InputStream is = new URL(url).openStream()) {
			// Folders are created only after openStream succeeds, so an unreachable url creates
			// nothing.
			file.getParentFile().mkdirs();
			// Any old file is truncated only here, after the connection has answered.
			try (OutputStream os = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				// read returns -1 at the end of the stream, and n can be smaller than the buffer,
				// so only n bytes are written each time.
				for (int n; (n = is.read(buffer)) != -1;) {
					os.write(buffer, 0, n);
				}
			}
		}
	}

	/**
	 * Parses the feed at xmlpath namespace-aware, since RssHandler matches tags by localName. A
	 * missing or broken file gives what was read of it, or empty lists.
	 */
	public static RssHandler parse(String xmlpath, String xmltype) {
		RssHandler handler = new RssHandler(xmltype);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new File(xmlpath), handler);
		} catch (Exception e) {
			Log.e("RSS PARSE : ", xmlpath, e);
		}
		return handler;
	}
}
