/*
 * Screen that only inflates the specialmarathontable layout; all of its content comes from that
 * layout resource.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.os.Bundle;

import com.tg.runbhopalrun.R;

public class SpecialHalfMarathonPrizes extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specialmarathontable);
	}

}
