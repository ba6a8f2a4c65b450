package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

/** Stand-in for AndEngine's Music. */
public class Music extends BaseAudioEntity {
}
