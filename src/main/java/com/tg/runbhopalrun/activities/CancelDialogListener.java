/*
 * Dialog click handler that cancels the dialog and then finishes the given activity, closing that
 * screen too.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
		final Activity activity;

		CancelDialogListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			activity.finish();
		}
	}
