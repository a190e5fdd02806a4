/*
 * Hosts the app's sections: every button in SECTION_BUTTONS reports to onClick, which either swaps
 * a new fragment into main_container or starts another activity. Finalists are shown first, but
 * only on a fresh start.
 */
package com.rentera.missuniversemyanmar.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * The start screen: one button per section. News, Finalists, Gallery and Take & Share show their
 * fragment in main_container, Finalists on start; My Postcards and Sponsor Corner start their
 * activities.
 */
public class MainActivity extends FragmentActivity implements OnClickListener {

	/**
	 * Each id here needs a case in onClick; an id without one is wired but does nothing.
	 */
	private static final int[] SECTION_BUTTONS = { R.id.news, R.id.finalists,
			R.id.gallery, R.id.takeandshare, R.id.mypostcards, R.id.sponsors };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		for (int id : SECTION_BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		// On recreation the fragment manager restores the section that was shown.
		if (savedInstanceState == null) {
			showSection(FinalistListFragment.newInstance());
		}
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new fragment, so pressing the section already shown loads it again
		// from scratch.
		switch (v.getId()) {
		case R.id.news:
			showSection(ArticleListFragment.newInstance());
			break;
		case R.id.finalists:
			showSection(FinalistListFragment.newInstance());
			break;
		case R.id.gallery:
			showSection(GalleryListFragment.newInstance());
			break;
		case R.id.takeandshare:
			showSection(TakeandShareFragment.newInstance());
			break;
		case R.id.mypostcards:
			// This section opens an activity rather than a fragment, so main_container keeps the
			// section it had.
			startActivity(new Intent(this, TakeandShareGalleryActivity.class));
			break;
		case R.id.sponsors:
			startActivity(new Intent(this, SponsorCornerActivity.class));
			break;
		}
	}

	private void showSection(Fragment fragment) {
		// replace removes whatever fragment the container holds. Nothing goes on the back stack,
		// so Back leaves the activity instead of returning to the previous section.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_container, fragment).commit();
	}
}
