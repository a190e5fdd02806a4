/*
 * Hosts TemplateListFragment, which TakeandShareFragment opens with a "model" index extra, and
 * maps the Home button to navigateUpTo MainActivity.
 */
package com.rentera.missuniversemyanmar.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

public class TemplateListActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_template_list);
		
		// Adding the fragment only when there is no saved state prevents a second one after
		// rotation, since the restored fragment is already present.
		if (savedInstanceState == null) {
			TemplateListFragment fragment = new TemplateListFragment();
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
			NavUtils.navigateUpTo(this,parentActivityIntent);
			handled = true;
			break;
		default:
			// Unhandled items fall to the superclass so fragments can handle them.
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
}
