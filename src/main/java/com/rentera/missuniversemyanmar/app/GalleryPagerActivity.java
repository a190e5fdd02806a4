/*
 * Shows a swipeable pager of images, one per page. onCreate lets loadPages fill images, and
 * optionally names, before the adapter is attached, because the adapter reads those fields for its
 * count and its pages. Each page pulls the url out of an img tag and hands it to ImageLoader,
 * which shows a placeholder until the picture arrives.
 */
package com.rentera.missuniversemyanmar.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.missuniversemyanmar.app.imagefromurl.ImageLoader;

/**
 * Pages through the image tags passed under "Images", one image a page, opening at "pos".
 * Subclasses may give other tags, and a name for each page, in loadPages.
 */
public class GalleryPagerActivity extends Activity {

	/**
	 * One img tag per page; loadPages must set it before the adapter exists, since getCount reads
	 * its length.
	 */
	protected String[] images;
	/**
	 * Captions parallel to images; left null, pages show no name.
	 */
	protected String[] names;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager);
		// Runs before setAdapter, so the adapter finds the arrays already filled.
		loadPages();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter());
		// Without a "pos" extra the pager opens at the first page.
		pager.setCurrentItem(getIntent().getIntExtra("pos", 0));
	}

	protected void loadPages() {
		images = getIntent().getStringArrayExtra("Images");
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is its own key, because instantiateItem returns the page view itself.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = getLayoutInflater().inflate(R.layout.pager_item,
					container, false);
			// As in the adapters, the third token of the trimmed tag is its src attribute.
			String arr[] = images[position].trim().split(" ");
			// Example: a tag '<img alt="a" src="x.png" />' splits into "<img", 'alt="a"',
			// 'src="x.png"'; stripping src= and the quotes leaves x.png. So the tag needs exactly
			// one space-free attribute ahead of src.
			String image_url = arr[2].replace("src=", "").replace("\"", "");
			// A new loader per page costs little, because its caches and workers are static and
			// shared.
			ImageLoader imgLoader = new ImageLoader(GalleryPagerActivity.this);
			imgLoader.DisplayImage(image_url, R.drawable.loader,
					(ImageView) page.findViewById(R.id.pager_image));
			if (names != null) {
				((TextView) page.findViewById(R.id.pager_name))
						.setText(names[position]);
			}
			// Attached here and removed in destroyItem through the same object, which is the page
			// view.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
