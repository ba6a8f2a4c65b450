package org.andengine.opengl.font;

import android.graphics.Typeface;

/** Stand-in for AndEngine's Font: keeps its typeface and size; with no GL, loading has nothing to do. */
public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	Font(final Typeface pTypeface, final float pSize) {
		mTypeface = pTypeface;
		mSize = pSize;
	}

	public void load() {
	}
}
