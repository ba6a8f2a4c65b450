package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

/** Stand-in for AndEngine's SoundFactory: opens the asset to check that it is there; nothing is decoded. */
public class SoundFactory {

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Sound();
	}
}
