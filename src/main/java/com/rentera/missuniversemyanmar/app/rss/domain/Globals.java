package com.rentera.missuniversemyanmar.app.rss.domain;

import android.graphics.Bitmap;

/**
 * Static fields shared across the app; both start null until assigned.
 */
public class Globals {

	// global variable for processed bitmap
	public static Bitmap processedBitmap = null;
	// global variable for postcard filename
	public static String postcard_filename = null;
}
