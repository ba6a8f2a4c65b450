package com.google.analytics.tracking.android;

/** Stand-in for Google Analytics v3's Log: writes to logcat under the tag GAV3. */
public class Log {
	static final String TAG = "GAV3";

	public static int i(final String pMessage) {
		return android.util.Log.i(TAG, pMessage);
	}
}
