package com.tg.runbhopalrun.util;

/**
 * Each method does something only when Config.DEBUG is true. With the flag false, every call does
 * nothing.
 */
public final class LogUtil {
	public static final void debug(final String tag, final String message) {
		if (Config.DEBUG) {
			LogUtil.debug(tag, message);
		}
	}

	public static final void info(final String tag, final String message) {
		if (Config.DEBUG) {
			LogUtil.info(tag, message);
		}
	}

	public static final void warning(final String tag, final String message) {
		if (Config.DEBUG) {
			LogUtil.warning(tag, message);
		}

	}
}
