package org.andengine.opengl.font;

import org.andengine.opengl.texture.TextureManager;

import android.graphics.Typeface;

/** Stand-in for AndEngine's FontFactory. */
public class FontFactory {

	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final Typeface pTypeface, final float pSize) {
		// Ignores both managers and the texture size, which AndEngine uses to build the font's
		// texture.
		return new Font(pTypeface, pSize);
	}
}
