// Stand-in for the push client library's base service, written for this project: no push
// service can be reached here. deliver() hands an intent to the app's service as the push service
// would: a registration id, a deleted-messages notice or a message with its extras.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService(String senderId) {
		super("GCMIntentService-" + senderId);
	}

	/**
	 * Hands the intent to the app's service (its package name + ".GCMIntentService", the
	 * application context as its base context) on a worker thread, as an IntentService would.
	 */
	public static void deliver(Context context, final Intent intent) {
		Context app = context.getApplicationContext();
		final GCMBaseIntentService service;
		try {
			service = (GCMBaseIntentService) app.getClassLoader()
					.loadClass(app.getPackageName() + ".GCMIntentService").newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		service.attachBaseContext(app);
		new Thread(() -> service.onHandleIntent(intent), "GCMIntentService").start();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String regId = intent.getStringExtra("registration_id");
		if (regId != null) {
			GCMRegistrar.setRegistrationId(this, regId);
			onRegistered(this, regId);
		} else if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
			onDeletedMessages(this, Integer.parseInt(intent.getStringExtra("total_deleted")));
		} else {
			onMessage(this, intent);
		}
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	/** A recoverable error; true lets the library retry. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	/** An error. */
	protected abstract void onError(Context context, String errorId);

	/** Registered with the given id. */
	protected abstract void onRegistered(Context context, String registrationId);

	/** Unregistered. */
	protected abstract void onUnregistered(Context context, String registrationId);
}
