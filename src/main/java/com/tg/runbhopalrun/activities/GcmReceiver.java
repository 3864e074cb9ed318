package com.tg.runbhopalrun.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tg.runbhopalrun.WakeLockManager;
import com.tg.runbhopalrun.util.NetworkUtils;

/**
 * Shows the push service's messages on the home screen, keeping the device awake meanwhile.
 */
class GcmReceiver extends BroadcastReceiver {

	final HomePageActivity activity;

	GcmReceiver(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String message = intent.getExtras().getString("message");
		WakeLockManager.acquire(context);
		NetworkUtils.showToast(activity, message);
		WakeLockManager.release();
	}
}
