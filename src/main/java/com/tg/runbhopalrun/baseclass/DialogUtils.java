package com.tg.runbhopalrun.baseclass;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Dialogs shared by the screens.
 */
public class DialogUtils {

	/**
	 * A "Please wait..." progress dialog that only its owner can close; it is not shown yet.
	 */
	public static ProgressDialog createProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("Please wait...");
		dialog.setCancelable(false);
		return dialog;
	}
}
