package com.tg.runbhopalrun.activities;

import android.content.DialogInterface;

/**
 * Ok on a year's results error: closes the dialog and the screen.
 */
class YearResultsDialogListener implements DialogInterface.OnClickListener {

	final ParticularYearResultsActivity activity;

	YearResultsDialogListener(ParticularYearResultsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}
}
