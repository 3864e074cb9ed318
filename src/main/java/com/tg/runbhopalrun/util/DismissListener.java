/*
 * Dialog button handler that cancels its dialog; NetworkUtils.showDialog attaches it to the Ok
 * button.
 */
package com.tg.runbhopalrun.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
