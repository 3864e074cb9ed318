/*
 * Shows the tableformat layout and does nothing beyond inflating it.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.os.Bundle;

import com.tg.runbhopalrun.R;

public class MarathonPrizes extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tableformat);
		
	}

}
