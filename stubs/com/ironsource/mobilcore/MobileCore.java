package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the MobileCore SDK: no ad unit ever loads, so no stickee shows; each call is logged. */
public class MobileCore {
	private static final String TAG = "MobileCore";

	public enum AD_UNITS {
		STICKEEZ
	}

	public enum AD_UNIT_TRIGGER {
		DEFAULT
	}

	public enum EStickeezPosition {
		MIDDLE_LEFT
	}

	public static boolean isStickeeShowing() {
		return false;
	}

	public static void loadAdUnit(final AD_UNITS pAdUnit, final AD_UNIT_TRIGGER pTrigger) {
		Log.i(TAG, "loadAdUnit " + pAdUnit + ": no ad");
	}

	public static void showStickee(final Activity pActivity, final AD_UNIT_TRIGGER pTrigger) {
		Log.i(TAG, "showStickee: no ad ready");
	}

	public static void setStickeezPosition(final EStickeezPosition pPosition) {
		Log.i(TAG, "setStickeezPosition " + pPosition);
	}
}
