package com.quararel.colamakertwo.arch;

import java.io.IOException;

import com.quararel.colamakertwo.MainMenu;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

/**
 * Loads the sounds and the music of assets/sfx when it is created, and plays them only while sound
 * or music is switched on.
 */
public class AudioManager {
	private static AudioManager INSTANCE;
	private final Engine engine = ResourceManager.getInstance().engine;
	private boolean soundEnable = true;
	private boolean musicEnable = true;
	private AUDIO currentMusic;

	public enum AUDIO {
		CLICK("click.wav", false), WATER("water.wav", false), MENU_MUSIC("menu_music.wav", true), GAME_MUSIC("game_music.wav", true);

		private final String file;
		private final boolean isMusic;
		private BaseAudioEntity audio;

		AUDIO(final String pFile, final boolean pIsMusic) {
			file = pFile;
			isMusic = pIsMusic;
		}

		private void load() throws IOException {
			final ResourceManager resourceManager = ResourceManager.getInstance();
			if (isMusic) {
				audio = MusicFactory.createMusicFromAsset(resourceManager.engine.getMusicManager(), resourceManager.activity, "sfx/" + file);
			} else {
				audio = SoundFactory.createSoundFromAsset(resourceManager.engine.getSoundManager(), resourceManager.activity, "sfx/" + file);
			}
		}

		/** Plays nothing while this kind of audio is switched off. */
		public void play() {
			if (isMusic ? getInstance().musicEnable : getInstance().soundEnable) {
				audio.play();
			}
		}

		public void pause() {
			audio.pause();
		}
	}

	private AudioManager() {
		for (final AUDIO audio : AUDIO.values()) {
			try {
				audio.load();
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** The sounds belong to the engine that loaded them, so a new engine gets a new AudioManager. */
	public static AudioManager getInstance() {
		if (INSTANCE == null || INSTANCE.engine != ResourceManager.getInstance().engine) {
			INSTANCE = new AudioManager();
		}
		return INSTANCE;
	}

	/**
	 * The main menu has its own track and the steps share the other one.
	 * 
	 * @return whether music is switched on
	 */
	public boolean updateMusicByScene(final ManagedScene pScene) {
		final AUDIO music = pScene instanceof MainMenu ? AUDIO.MENU_MUSIC : AUDIO.GAME_MUSIC;
		if (currentMusic != null && currentMusic != music) {
			currentMusic.pause();
		}
		currentMusic = music;
		currentMusic.play();
		return musicEnable;
	}

	public boolean isSoundEnable() {
		return soundEnable;
	}

	public void setSoundEnable(final boolean pSoundEnable) {
		soundEnable = pSoundEnable;
	}

	public void setMusicEnable(final boolean pMusicEnable) {
		musicEnable = pMusicEnable;
		if (musicEnable) {
			currentMusic.play();
		} else {
			currentMusic.pause();
		}
	}
}
