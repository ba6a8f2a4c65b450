package org.andengine.audio;

/** Stand-in for AndEngine's BaseAudioEntity: no audio device, so it only keeps whether it is playing. */
public abstract class BaseAudioEntity {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
