/*
 * Walks the Take and Share flow. The model grid opens the six templates, and a template composes
 * the chosen model into a postcard. A camera photo is laid into it, and sharing saves a PNG that
 * My Postcards then lists. Images are compared by their centre pixel against the asset they should
 * show. The composed picture is read from the static Globals.processedBitmap, which each test's
 * activity overwrites.
 */
package com.rentera.missuniversemyanmar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentera.missuniversemyanmar.app.rss.domain.Globals;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class TakeandShareTest extends AppHost {

	/**
	 * The centre pixel serves as a fingerprint of the asset; a 100 by 80 image is sampled at (50,
	 * 40).
	 */
	static int assetColour(String path) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		}
	}

	/**
	 * Both the template list and My Postcards host their list fragment in template_lite_container,
	 * so one helper serves both.
	 */
	static ListView list(FragmentActivity activity) {
		return ((ListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.template_lite_container)).getListView();
	}

	static void assertUpReturnsToMain(Activity activity) {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		next(activity, MainActivity.class);
	}

	@Test
	public void modelsOpenTheSixTemplates() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.takeandshare).performClick();
		shadowOf(activity.getMainLooper()).idle();
		GridView grid = TakeandShareFragment.gridView;
		// Waits for both the model names and the second row's picture, which must be miss02, the
		// second model.
		waitFor(() -> rows(grid, R.id.name1).startsWith("Waist No. 1;Waist No. 2;")
				&& shown((ImageView) grid.getChildAt(1).findViewById(R.id.finalist_img1))
						== assetColour("model/miss02.jpg"));
		assertEquals(20, grid.getAdapter().getCount());
		assertRecycledRowShowsItsNewItem(grid, R.id.finalist_img1);
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		TemplateListActivity templates = next(activity, TemplateListActivity.class);
		ListView list = list(templates);
		assertEquals(6, list.getAdapter().getCount());
		waitFor(() -> shown((ImageView) list.getChildAt(0)) == assetColour("templates/template1.png"));
		assertRecycledRowShowsItsNewItem(list, R.id.templateimage);
		assertUpReturnsToMain(templates);
	}

	@Test
	public void sixthTemplateComposesTheModelAndThePhoto() throws Exception {
		Intent intent = new Intent().putExtra("model", 2);
		TemplateListActivity templates = Robolectric.buildActivity(TemplateListActivity.class,
				intent).setup().get();
		// The listener gets a null view, so the item is picked by position alone; 5 is the sixth
		// template.
		list(templates).performItemClick(null, 5, 0);
		GenerateImageActivity postcard = next(templates, GenerateImageActivity.class);
		// Model 2 is drawn from miss03.jpg, so the index counts from zero. Pixel (5, 5) shows the
		// template and (251, 101) the model.
		assertEquals(assetColour("templates/template6.png"), Globals.processedBitmap.getPixel(5, 5));
		assertEquals(assetColour("model/miss03.jpg"), Globals.processedBitmap.getPixel(251, 101));
		postcard.findViewById(R.id.takephoto).performClick();
		// The camera is started for a result, so the test answers it with a 40 by 30 red bitmap in
		// the data extra. That is the form a capture without an output file returns.
		ShadowActivity.IntentForResult camera = shadowOf(postcard).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		shadowOf(postcard).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", photo));
		// A red pixel at (502, 171) shows the photo was drawn into the composed picture, and
		// assertSame shows the preview holds that very bitmap.
		assertEquals(Color.RED, Globals.processedBitmap.getPixel(502, 171));
		ImageView preview = (ImageView) postcard.findViewById(R.id.postcard);
		assertSame(Globals.processedBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
	}

	@Test
	public void sharedPostcardIsListedInMyPostcards() throws Exception {
		// Here the template and model are passed as asset paths under capitalised keys, not as the
		// model index used above.
		Intent intent = new Intent().putExtra("Template", "templates/template1.png")
				.putExtra("Model", "model/miss01.jpg");
		GenerateImageActivity postcard = Robolectric.buildActivity(GenerateImageActivity.class,
				intent).setup().get();
		postcard.findViewById(R.id.share).performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "MUM-Postcard/"
				+ Globals.postcard_filename);
		assertTrue(saved.isFile());
		Intent chooser = shadowOf(postcard).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Action, type and stream are joined into one string so a mismatch shows all three.
		assertEquals(Intent.ACTION_SEND + " image/png " + Uri.fromFile(saved), send.getAction()
				+ " " + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.mypostcards).performClick();
		TakeandShareGalleryActivity postcards = next(main, TakeandShareGalleryActivity.class);
		ListView list = list(postcards);
		assertEquals(1, list.getAdapter().getCount());
		waitFor(() -> shown((ImageView) list.getChildAt(0)) == assetColour("templates/template1.png"));
		// A second file in the folder gives the list two rows, and a fresh My Postcards screen is
		// set up so it reads the folder again.
		Files.copy(postcard.getAssets().open("templates/template2.png"),
				new File(saved.getParentFile(), "earlier.png").toPath());
		assertRecycledRowShowsItsNewItem(list(Robolectric.setupActivity(
				TakeandShareGalleryActivity.class)), R.id.tkimage);
		assertUpReturnsToMain(postcards);
	}
}
