package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager: with no GL or audio device there is nothing to manage. */
public class TextureManager {
}
