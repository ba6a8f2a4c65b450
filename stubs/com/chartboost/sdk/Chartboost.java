package com.chartboost.sdk;

import android.util.Log;

/** Stand-in for the Chartboost SDK: no interstitial is ever cached, so none shows; each call is logged. */
public class Chartboost {
	private static final String TAG = "Chartboost";

	public static boolean hasInterstitial(final String pLocation) {
		Log.i(TAG, "hasInterstitial " + pLocation + ": none cached");
		return false;
	}

	public static void showInterstitial(final String pLocation) {
		Log.i(TAG, "showInterstitial " + pLocation + ": no ad ready");
	}
}
