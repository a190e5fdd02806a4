/*
 * Displays the sponsors layout; it keeps no state and handles no input in code.
 */
package com.rentera.missuniversemyanmar.app;

import android.app.Activity;
import android.os.Bundle;

public class SponsorCornerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sponsors);
	}
}
