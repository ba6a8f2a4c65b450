package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/** Stand-in for the StartApp SDK: no ad is ever ready; each request is logged. */
public class StartAppAd {

	public static void showAd(final Context pContext) {
		Log.i("StartAppAd", "showAd: no ad ready");
	}
}
