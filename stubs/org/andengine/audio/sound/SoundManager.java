package org.andengine.audio.sound;

/** Stand-in for AndEngine's SoundManager: with no GL or audio device there is nothing to manage. */
public class SoundManager {
}
