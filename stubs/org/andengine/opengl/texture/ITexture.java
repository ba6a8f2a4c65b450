package org.andengine.opengl.texture;

/** Stand-in for AndEngine's ITexture: the atlas that regions are cut from; with no GL it holds no pixels. */
public interface ITexture {
}
