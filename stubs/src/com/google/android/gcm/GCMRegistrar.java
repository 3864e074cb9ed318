// Stand-in for the push client library's registrar, written for this project: no push service
// can be reached here. register() issues an id at once and delivers it to the app's service.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {

	/** Checks that the device can use push. */
	public static void checkDevice(Context context) {
	}

	/** Checks the manifest. */
	public static void checkManifest(Context context) {
	}

	/** Called when the app's screen goes away. */
	public static void onDestroy(Context context) {
	}

	/** The stored registration id, or "". */
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("regId", "");
	}

	static void setRegistrationId(Context context, String regId) {
		context.getSharedPreferences("gcm", Context.MODE_PRIVATE).edit().putString("regId", regId).commit();
	}

	/** Issues a new id; the app's service stores it and gets it in onRegistered(), on its worker thread. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		intent.putExtra("registration_id", "standin-" + UUID.randomUUID());
		GCMBaseIntentService.deliver(context, intent);
	}
}
