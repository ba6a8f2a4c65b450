package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager: with no GL or audio device there is nothing to manage. */
public class FontManager {
}
