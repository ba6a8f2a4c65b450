package org.andengine.extension.texturepack;

/** Stand-in for the TexturePack extension's TexturePack: a pack's regions; with no GL, loading to the GPU has nothing to do. */
public class TexturePack {
	private final TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary;

	TexturePack(final TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary) {
		mTexturePackTextureRegionLibrary = pTexturePackTextureRegionLibrary;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mTexturePackTextureRegionLibrary;
	}

	public void loadTexture() {
	}

	public void unloadTexture() {
	}
}
