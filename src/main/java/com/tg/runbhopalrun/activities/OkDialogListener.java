/*
 * Cancels the new-version dialog, then opens the activity's playStoreUrl with ACTION_VIEW, so the
 * system chooses an app, such as the store or a browser, to show it.
 */
package com.tg.runbhopalrun.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Ok on the new-version message: opens the app's store page.
 */
class OkDialogListener implements DialogInterface.OnClickListener {

	final HomePageActivity activity;

	OkDialogListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.playStoreUrl)));
	}
}
