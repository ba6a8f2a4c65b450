package com.google.analytics.tracking.android;

import java.util.Map;

import android.content.Context;

/** Stand-in for Google Analytics v3's EasyTracker: sends nothing; each hit goes to logcat. */
public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(final Context pContext) {
		return INSTANCE;
	}

	public void send(final Map<String, String> pParams) {
		Log.i("Sending hit: " + pParams);
	}
}
