/*
 * Static logging helpers that drop null or empty messages and pass the rest with a tag to b_2,
 * while debug output depends on a shared, changeable isDebug flag.
 */
package com.i61.module.base.log;

import android.text.TextUtils;
import android.util.Log;

import x3.b_2;

public class LogUtil
{
	public static final String DEFAULT_TAG = "dtlog";
	/**
	 * Starts true, so debug messages go out until setDebug(false) is called, and the setting
	 * applies to every caller.
	 */
	public static boolean isDebug = true;
	public static void setDebug(boolean isDebug) {
		LogUtil.isDebug = isDebug;
	}

	public static void log(final String tag, final String text) {
		info(tag, text);
	}

	public static void log(final String text) {
		info(DEFAULT_TAG, text);
	}

	public static void info(final String tag, final String info) {
		if (TextUtils.isEmpty(info))
			return;
		b_2.f(tag, info);
	}

	public static void warn(final String tag, final String warning) {
		if (TextUtils.isEmpty(warning))
			return;
		b_2.h(tag, warning);
	}

	public static void error(final String tag, final String error) {
		if (TextUtils.isEmpty(error))
			return;
		b_2.b(tag, error);
	}

	public static void debug(final String tag, final String debug) {
		if (TextUtils.isEmpty(debug))
			return;
		if (isDebug)
			b_2.a(tag, debug);
	}

	public static void debug(final String debug) {
		if (TextUtils.isEmpty(debug))
			return;
		if (isDebug) {
			b_2.a(DEFAULT_TAG, debug);
			// Unlike the tagged overload, this one also writes the message to Android's
			// warning-level log under dtlog.
			Log.w(DEFAULT_TAG, debug);
		}
	}
}
