package org.andengine.opengl.texture.bitmap;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

import android.content.res.AssetManager;

/** Stand-in for AndEngine's AssetBitmapTexture: checks that the image is in the assets; nothing is decoded. */
public class AssetBitmapTexture implements ITexture {

	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		pAssetManager.open(pAssetPath).close();
	}
}
