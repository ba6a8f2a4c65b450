package org.andengine.extension.texturepack;

import java.util.HashMap;

import org.andengine.opengl.texture.region.TextureRegion;

/** Stand-in for the TexturePack extension's TexturePackTextureRegionLibrary: the regions of a pack by id. */
public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TextureRegion> mRegions = new HashMap<Integer, TextureRegion>();

	void put(final int pID, final TextureRegion pTextureRegion) {
		mRegions.put(pID, pTextureRegion);
	}

	public TextureRegion get(final int pID) {
		return mRegions.get(pID);
	}
}
