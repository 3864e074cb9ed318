/*
 * Dialog button handler that cancels the dialog whose button was pressed, whatever button index it
 * receives.
 */
package com.tg.runbhopalrun.fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final SearchRunnerFragment fragment;

	CancelDialogListener(SearchRunnerFragment searchRunnerFragment) {
		fragment = searchRunnerFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
