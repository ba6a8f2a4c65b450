package com.airpush.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Airpush SDK: no ad is ever ready; each request is logged. */
public class Airpush {

	public Airpush(final Context pContext) {
	}

	public void startSmartWallAd() {
		Log.i("Airpush", "startSmartWallAd: no ad ready");
	}
}
