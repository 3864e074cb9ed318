package com.tg.runbhopalrun.activities;

/**
 * Ok on a year's results error: closes the dialog and the screen.
 */
class YearResultsDialogListener extends CancelDialogListener {

	YearResultsDialogListener(ParticularYearResultsActivity activity) {
		super(activity);
	}
}
