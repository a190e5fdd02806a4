/*
 * Starts the main screen under Robolectric and checks that the finalists fragment shows first. It
 * then taps each section button and checks which fragment class ends up in main_container. The
 * last two buttons open activities instead, and next from AppHost is given each one by class. The
 * sponsor screen is checked by the text of the first child of its content view.
 */
package com.rentera.missuniversemyanmar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppHost {

	@Test
	public void eachButtonOpensItsSection() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(section(activity) instanceof FinalistListFragment);
		Object[][] sections = { { R.id.news, ArticleListFragment.class },
				{ R.id.gallery, GalleryListFragment.class },
				{ R.id.takeandshare, TakeandShareFragment.class },
				{ R.id.finalists, FinalistListFragment.class } };
		for (Object[] section : sections) {
			activity.findViewById((Integer) section[0]).performClick();
			// Running the posted main-looper work lets the fragment change from the click finish
			// before the container is read.
			shadowOf(activity.getMainLooper()).idle();
			assertEquals(section[1], section(activity).getClass());
		}
		activity.findViewById(R.id.mypostcards).performClick();
		next(activity, TakeandShareGalleryActivity.class);
		activity.findViewById(R.id.sponsors).performClick();
		ViewGroup sponsors = (ViewGroup) next(activity, SponsorCornerActivity.class)
				.findViewById(android.R.id.content);
		assertEquals("Sponsor Corner", ((TextView) sponsors.getChildAt(0)).getText().toString());
	}

	private static Object section(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
	}
}
