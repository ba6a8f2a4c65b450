package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics v3's MapBuilder: builds a hit's parameters. */
public class MapBuilder {
	private final Map<String, String> mMap = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set(Fields.HIT_TYPE, "appview");
	}

	public static MapBuilder createEvent(final String pCategory, final String pAction, final String pLabel, final Long pValue) {
		return new MapBuilder().set(Fields.HIT_TYPE, "event").set(Fields.EVENT_CATEGORY, pCategory).set(Fields.EVENT_ACTION, pAction)
				.set(Fields.EVENT_LABEL, pLabel).set(Fields.EVENT_VALUE, pValue == null ? null : pValue.toString());
	}

	public MapBuilder set(final String pParamName, final String pParamValue) {
		if (pParamValue != null) {
			mMap.put(pParamName, pParamValue);
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(mMap);
	}
}
