package org.andengine.audio.music;

/** Stand-in for AndEngine's MusicManager: with no GL or audio device there is nothing to manage. */
public class MusicManager {
}
