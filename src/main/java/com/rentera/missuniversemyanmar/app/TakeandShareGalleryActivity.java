/*
 * Hosts TakeandShareGalleryFragment and sends the action bar Home button to MainActivity.
 */
package com.rentera.missuniversemyanmar.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

public class TakeandShareGalleryActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takeandsharegallery_list);

		// On recreation the fragment manager restores the existing fragment, so adding one only on
		// a fresh start avoids a duplicate.
		if (savedInstanceState == null) {
			TakeandShareGalleryFragment fragment = new TakeandShareGalleryFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.template_lite_container, fragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			Intent parentActivityIntent = new Intent(this, MainActivity.class);
			NavUtils.navigateUpTo(this, parentActivityIntent);
			handled = true;
			break;
		default:
			// Returning the superclass result lets unhandled items reach the attached fragments.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
}
