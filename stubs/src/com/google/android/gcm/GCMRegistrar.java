// Stand-in for the push client library's registrar, written for this project: no push service
// can be reached here.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	/** Checks that the device can use push. */
	public static void a(Context context) {
	}

	/** Checks the manifest. */
	public static void b(Context context) {
	}

	/** Called when the app's screen goes away. */
	public static void c(Context context) {
	}

	/** The stored registration id, or "". */
	public static String f(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE).getString("regId", "");
	}

	public static void register(Context context, String... senderIds) {
	}
}
