/*
 * Drives the game through Player from the splash to the main menu, then checks the menu's buttons:
 * a new glass selection, the sound and music toggles, and the two market intents with their
 * analytics event.
 */
package com.quararel.colamakertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import com.quararel.colamakertwo.arch.AudioManager.AUDIO;
import com.quararel.colamakertwo.arch.ResourceManager.GRAPHIC_T_PACKER;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * JUnit makes a new MenuTest for each test, so each test starts its own activity.
	 */
	private final Player player = new Player();

	@Test
	public void startShowsTheSplashWhilePacksLoadThenTheMenuWithItsMusic() {
		final Intent launch = player.activity.getPackageManager().getLaunchIntentForPackage(player.activity.getPackageName());
		assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(player.activity.getApplication() instanceof MyApplication);
		assertSame(SplashScene.getInstance(), player.scene());
		// The packs load on the update thread while the splash shows; 100 ms is enough for
		// MainMenu to take over.
		player.play(100);
		assertSame(MainMenu.getInstance(), player.scene());
		for (final GRAPHIC_T_PACKER pack : GRAPHIC_T_PACKER.values()) {
			if (pack != GRAPHIC_T_PACKER.SPLASH) {
				assertNotNull(pack.name(), pack.getPackerLibrary().get(0));
			}
		}
		// updateMusicByScene picks the menu track for MainMenu and leaves the game track idle.
		assertTrue(Player.isPlaying(AUDIO.MENU_MUSIC));
		assertFalse(Player.isPlaying(AUDIO.GAME_MUSIC));
	}

	@Test
	public void playShowsANewGlassSelection() {
		player.play(100);
		player.tap("playButton");
		assertTrue(player.scene() instanceof Step1SelectGlass);
		assertTrue(player.scene() != Step1SelectGlass.getInstance());
	}

	@Test
	public void soundIconSilencesClicksAndBringsThemBack() {
		player.play(100);
		final AnimatedSprite sound = player.get("sound");
		player.tap(sound);
		// Tile 1 shows the off state and tile 0 the on state.
		assertEquals(1, sound.getCurrentTileIndex());
		// A tap on the music icon plays CLICK only while sound is on. The two music taps also
		// switch the music off and back on.
		player.tap("music");
		assertFalse(Player.isPlaying(AUDIO.CLICK));
		player.tap(sound);
		assertEquals(0, sound.getCurrentTileIndex());
		player.tap("music");
		assertTrue(Player.isPlaying(AUDIO.CLICK));
	}

	@Test
	public void musicIconPausesAndResumesTheMenuMusic() {
		player.play(100);
		final AnimatedSprite music = player.get("music");
		player.tap(music);
		assertEquals(1, music.getCurrentTileIndex());
		assertFalse(Player.isPlaying(AUDIO.MENU_MUSIC));
		player.tap(music);
		assertEquals(0, music.getCurrentTileIndex());
		assertTrue(Player.isPlaying(AUDIO.MENU_MUSIC));
	}

	@Test
	public void moreAppsSendsItsEventAndSearchesTheMarket() {
		player.play(100);
		player.tap("moreFunButton");
		boolean sent = false;
		// The analytics library logs each hit under this tag, with the event label as the &el
		// field.
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAV3")) {
			sent |= item.type == Log.INFO && item.msg.contains("&el=MORE APPS");
		}
		assertTrue(sent);
		final Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Example Studio", intent.getDataString());
	}

	@Test
	public void rateUsOpensTheMarketPageOfThisApp() {
		player.play(100);
		player.tap("rateUsButton");
		final Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The details link carries the app's own package name.
		assertEquals("market://details?id=com.quararel.colamakertwo", intent.getDataString());
	}
}
