/*
 * Robolectric tests that drive a Player through the cola steps: the menu's play button, then glass
 * choice, water, gas and the topping step. They check the scene shown, texture regions, particle
 * parents, audio state and the log lines the ad and analytics stubs write. Each test makes a new
 * Player, and every log assertion comes after a ShadowLog.clear(), so output from earlier steps
 * cannot satisfy it.
 */
package com.quararel.colamakertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import com.quararel.colamakertwo.arch.AudioManager.AUDIO;
import com.quararel.colamakertwo.arch.ResourceManager;
import com.quararel.colamakertwo.arch.ResourceManager.GRAPHIC_T_PACKER;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class StepsTest {

	@Test
	public void eachGlassIsCarriedToTheWaterStepAndAnAdIsAskedFor() {
		// A new Player for each glass, so every pass starts from the menu; GlassNo on the
		// ResourceManager singleton is checked right after the tap that sets it.
		for (int glassNo = 1; glassNo <= 4; glassNo++) {
			final Player player = new Player();
			player.play(100);
			ShadowLog.clear();
			player.tap("playButton");
			// The Airpush stub only logs, so any Airpush line shows that the smart wall was asked
			// for.
			assertFalse(ShadowLog.getLogsForTag("Airpush").isEmpty());
			// &cd is the screen-name field in the Fields stub, so the first hit after the tap must
			// name the glass-selection step.
			assertTrue(ShadowLog.getLogsForTag("GAV3").get(0).msg.contains("&cd=" + Step1SelectGlass.class.getCanonicalName()));
			player.tap("glass" + glassNo);
			assertEquals(glassNo, ResourceManager.getInstance().GlassNo);
			assertTrue(player.scene() instanceof Step2FillWater);
			// Glass n expects region n + 3 on glasses and n + 7 on water, so glass 2 gives regions
			// 5 and 9.
			assertSame(GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(glassNo + 3), ((Sprite) player.get("glasses")).getTextureRegion());
			assertSame(GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(glassNo + 7), ((Sprite) player.get("water")).getTextureRegion());
		}
	}

	@Test
	public void pouringRaisesTheWaterOverAbout300TicksThenShowsTheGasStep() {
		final Player player = new Player();
		player.play(100);
		player.tap("playButton");
		player.tap("glass3");
		final Step2FillWater step2 = (Step2FillWater) player.scene();
		final Sprite water = player.get("water");
		player.tap("button");
		player.tap("button");
		assertTrue(Player.isPlaying(AUDIO.WATER));
		assertSame(step2, step2.puringParticle.getParent());
		// Background, water, glass, arrow, button and one pouring particle system.
		assertEquals(6, step2.getChildCount());
		player.play(1500);
		// After 1500 the level is half the water sprite's height within 5 %: for a 200-pixel
		// sprite, waterHight must lie between 90 and 110.
		assertEquals(water.getHeight() / 2, step2.waterHight, water.getHeight() * 0.05f);
		assertEquals(0, ((Entity) player.get("arrow")).getAlpha(), 0);
		player.play(1600);
		assertTrue(player.scene() instanceof Step3AddGas);
		assertTrue(step2.waterHight >= water.getHeight());
		assertFalse(Player.isPlaying(AUDIO.WATER));
		assertFalse(step2.puringParticle.hasParent());
		// Region 6 is 3 + 3, glass 3's region, so the glass sprite still shows the chosen glass
		// after pouring.
		assertSame(GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(6), ((Sprite) player.get("glasses")).getTextureRegion());
	}

	@Test
	public void aLongFrameOnceTheGlassIsFullShowsTheGasStepOnce() {
		final Player player = new Player();
		player.play(100);
		player.tap("playButton");
		player.tap("glass1");
		final Step2FillWater step2 = (Step2FillWater) player.scene();
		player.tap("button");
		// Setting the level to full by hand leaves the next frame only the switch to the gas step.
		step2.waterHight = ((Sprite) player.get("water")).getHeight();
		ShadowLog.clear();
		// The engine stub keeps one tick posted and measures elapsed time with
		// SystemClock.uptimeMillis, so this jump arrives as a single frame of about 0.05 s.
		ShadowSystemClock.advanceBy(Duration.ofMillis(50));
		player.play(0);
		// Exactly one hit: a long frame past full must not start the gas step twice.
		assertEquals(1, ShadowLog.getLogsForTag("GAV3").stream().filter(log -> log.msg.contains("&cd=" + Step3AddGas.class.getCanonicalName())).count());
	}

	@Test
	public void gasFadesTheColaInWhileTheBubbleShrinksThenShowsTheToppings() {
		final Player player = new Player();
		player.play(100);
		player.tap("playButton");
		player.tap("glass2");
		player.tap("button");
		player.play(3500);
		final Step3AddGas step3 = (Step3AddGas) player.scene();
		player.tap("bubble");
		assertSame(step3, step3.gasParticle.getParent());
		// 1750 is just under half of the 3550 spent in this step, which is why the cola's alpha is
		// expected near 0.5.
		player.play(1750);
		assertEquals(0.5f, ((Entity) player.get("cola")).getAlpha(), 0.05f);
		assertEquals(0.85f, ((Entity) player.get("bubble")).getScaleY(), 0.02f);
		player.play(1800);
		assertTrue(player.scene() instanceof Step4ToppingAndEating);
		assertFalse(step3.gasParticle.hasParent());
		assertFalse(Player.isPlaying(AUDIO.WATER));
		assertSame(GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(1), ((Sprite) player.get("cola")).getTextureRegion());
	}

	@Test
	public void stepsShareOneTrackAndPlayNothingWhileMusicIsOff() {
		final Player player = new Player();
		player.play(100);
		player.makeCola(1);
		assertTrue(Player.isPlaying(AUDIO.GAME_MUSIC));
		assertFalse(Player.isPlaying(AUDIO.MENU_MUSIC));

		final Player mutedPlayer = new Player();
		mutedPlayer.play(100);
		mutedPlayer.tap("music");
		mutedPlayer.makeCola(1);
		assertTrue(mutedPlayer.scene() instanceof Step4ToppingAndEating);
		assertFalse(Player.isPlaying(AUDIO.GAME_MUSIC));
		assertFalse(Player.isPlaying(AUDIO.MENU_MUSIC));
	}
}
