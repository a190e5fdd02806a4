/*
 * Builds a postcard bitmap from two asset images and an optional camera photo, shows it, and can
 * save and share it. onCreate composes the template and model at once. A camera result composes
 * again, this time with the photo. share writes whatever Globals.processedBitmap holds at that
 * moment. The static Globals fields carry the current bitmap and the last file name outside this
 * activity.
 */
package com.rentera.missuniversemyanmar.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.rentera.missuniversemyanmar.app.rss.domain.Globals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Composes a postcard: the "Template" asset with the "Model" asset drawn at ModelLeftPos,
 * ModelTopPos, and the camera's photo, once taken, at LeftPos, TopPos. The result is
 * Globals.processedBitmap, which Share saves into MUM-Postcard and offers to other apps.
 */
public class GenerateImageActivity extends Activity {

	/**
	 * Request code that onActivityResult checks to know a result came from the camera.
	 */
	private static final int CAMERA_REQUEST = 1;
	private ImageView preview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generate_image);
		preview = (ImageView) findViewById(R.id.postcard);
		// Composed before either button is wired, so share always has a bitmap to save.
		compose(null);
		findViewById(R.id.takephoto).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No output uri is passed, so the camera returns only a small thumbnail in the
				// "data" extra.
				startActivityForResult(new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
			}
		});
		findViewById(R.id.share).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
			// Each photo recomposes from the assets, so a second photo replaces the first instead
			// of drawing on top of it.
			compose((Bitmap) data.getExtras().get("data"));
		}
	}

	/**
	 * Draws the template, the model and, when there is one, the photo into a new
	 * Globals.processedBitmap and shows it.
	 */
	private void compose(Bitmap photo) {
		Intent intent = getIntent();
		// Bitmaps decoded from assets are immutable; the mutable ARGB_8888 copy is what the Canvas
		// draws into.
		Bitmap postcard = decodeAsset(intent.getStringExtra("Template")).copy(
				Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(postcard);
		// A missing position extra means 0, the top-left corner. The model is drawn before the
		// photo, so the photo covers it where the two overlap.
		canvas.drawBitmap(decodeAsset(intent.getStringExtra("Model")),
				intent.getIntExtra("ModelLeftPos", 0),
				intent.getIntExtra("ModelTopPos", 0), null);
		if (photo != null) {
			canvas.drawBitmap(photo, intent.getIntExtra("LeftPos", 0),
					intent.getIntExtra("TopPos", 0), null);
		}
		// Replaces the shared bitmap that share will save.
		Globals.processedBitmap = postcard;
		preview.setImageBitmap(postcard);
	}

	private Bitmap decodeAsset(String path) {
		try (InputStream in = getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// An unreadable asset becomes an unchecked exception carrying its path, so compose
			// never gets a null bitmap to handle.
			throw new IllegalStateException(path, e);
		}
	}

	/**
	 * Saves Globals.processedBitmap as a new PNG in MUM-Postcard, named in
	 * Globals.postcard_filename, and offers it through a chooser.
	 */
	private void share() {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"MUM-Postcard");
		// The result of mkdirs is not checked; if the folder is missing, opening the file throws
		// and the catch below logs it.
		dir.mkdirs();
		// A new name on every press, so earlier postcards are kept.
		Globals.postcard_filename = "postcard_" + System.currentTimeMillis()
				+ ".png";
		File file = new File(dir, Globals.postcard_filename);
		try (OutputStream os = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			Globals.processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		} catch (IOException e) {
			Log.e("POSTCARD SAVE : ", file.getPath(), e);
			// No chooser opens when the file could not be written.
			return;
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/png");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
	}
}
