// Stand-in for the push client library's base service, written for this project: no push
// service can be reached here.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String senderId) {
		super("GCMIntentService-" + senderId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		onMessage(this, intent);
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	/** A recoverable error; true lets the library retry. */
	protected boolean a(Context context, String errorId) {
		return true;
	}

	/** An error. */
	protected abstract void b(Context context, String errorId);

	/** Registered with the given id. */
	protected abstract void c(Context context, String registrationId);

	/** Unregistered. */
	protected abstract void d(Context context, String registrationId);
}
