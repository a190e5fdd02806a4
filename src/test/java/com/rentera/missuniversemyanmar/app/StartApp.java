/*
 * Saves the start screen as a PNG once the finalist grid's first image has loaded, by drawing the
 * window's decor view into a bitmap of the same size.
 */
package com.rentera.missuniversemyanmar.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric against the stub feed site and saves a screenshot of its start
 * screen as target/start-screen.png. Run with: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppHost {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> rows(FinalistListFragment.gridView, R.id.finalist_img1).startsWith("finalist1;"));
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path needs a target folder in the working directory, or FileOutputStream
		// throws.
		try (OutputStream os = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
	}
}
