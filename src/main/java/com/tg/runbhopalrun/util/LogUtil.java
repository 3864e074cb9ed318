package com.tg.runbhopalrun.util;

import android.util.Log;

/**
 * Each method writes to the Android log only when Config.DEBUG is true. With the flag false, every
 * call does nothing.
 */
public final class LogUtil {
	public static final void debug(final String tag, final String message) {
		if (Config.DEBUG) {
			Log.d(tag, message);
		}
	}

	public static final void info(final String tag, final String message) {
		if (Config.DEBUG) {
			Log.i(tag, message);
		}
	}

	public static final void warning(final String tag, final String message) {
		if (Config.DEBUG) {
			Log.w(tag, message);
		}

	}
}
