/*
 * Static logging front: each level method turns a null message into the text "null" before passing
 * it on, and the doubled methods format first and then call i, w or e.
 */
package bbc.mobile.news.helper;

import android.util.Log;

/**
 * The app's logger, handing on to bbc.mobile.news.v3.common.util.BBCLog: the plain methods log a message as given; the doubled ones (ii, ww, ee) take
 * a String.format pattern and its arguments.
 */
public final class BBCLog {

	private BBCLog() {
	}

	public static void v(String tag, String msg) {
		bbc.mobile.news.v3.common.util.BBCLog.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		bbc.mobile.news.v3.common.util.BBCLog.d(tag, String.valueOf(msg));
	}

	/**
	 * With a Throwable, d and i go straight to android.util.Log, while w and e with a Throwable
	 * still go to the common logger.
	 */
	public static void d(String tag, String msg, Throwable t) {
		Log.d(tag, String.valueOf(msg), t);
	}

	public static void i(String tag, String msg) {
		bbc.mobile.news.v3.common.util.BBCLog.i(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg, Throwable t) {
		Log.i(tag, String.valueOf(msg), t);
	}

	public static void w(String tag, String msg) {
		bbc.mobile.news.v3.common.util.BBCLog.w(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg, Throwable t) {
		bbc.mobile.news.v3.common.util.BBCLog.w(tag, String.valueOf(msg), t);
	}

	public static void e(String tag, String msg) {
		bbc.mobile.news.v3.common.util.BBCLog.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable t) {
		bbc.mobile.news.v3.common.util.BBCLog.e(tag, String.valueOf(msg), t);
	}

	/**
	 * The message is formatted before it is logged, so a pattern that does not match its arguments
	 * throws IllegalFormatException here; ii(tag, "%d items", 3) logs "3 items".
	 */
	public static void ii(String tag, String format, Object... args) {
		i(tag, String.format(format, args));
	}

	public static void ww(String tag, String format, Object... args) {
		w(tag, String.format(format, args));
	}

	/**
	 * The Throwable comes before the varargs, so it is never taken as a format argument.
	 */
	public static void ee(String tag, String format, Throwable t, Object... args) {
		e(tag, String.format(format, args), t);
	}
}
