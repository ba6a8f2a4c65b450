package com.quararel.colamakertwo;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quararel.colamakertwo.arch.AudioManager.AUDIO;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;

/** Starts GameActivity as Android does and plays it: lets game time pass and taps the screen. */
class Player {
	final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

	void play(final long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	/** The field of that name, private or not. */
	@SuppressWarnings("unchecked")
	static <T> T get(final Object pOwner, final String pName) {
		for (Class<?> type = pOwner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pOwner);
			} catch (final NoSuchFieldException e) {
				// declared higher up
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}

	static boolean isPlaying(final AUDIO pAudio) {
		return ((BaseAudioEntity) get(pAudio, "audio")).isPlaying();
	}

	<T> T get(final String pName) {
		return get(scene(), pName);
	}

	void touch(final int pAction, final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the middle of the entity, where it is in the scene. */
	void tap(final Entity pEntity) {
		final float[] center = pEntity.convertLocalToSceneCoordinates(pEntity.getWidth() / 2, pEntity.getHeight() / 2);
		tap(center[0], center[1]);
	}

	void tap(final String pName) {
		tap((Entity) get(pName));
	}

	/** From the main menu to Step4ToppingAndEating with that glass. */
	void makeCola(final int pGlassNo) {
		tap("playButton");
		makeColaFromGlasses(pGlassNo);
	}

	/** From Step1SelectGlass to Step4ToppingAndEating with that glass. */
	void makeColaFromGlasses(final int pGlassNo) {
		tap("glass" + pGlassNo);
		tap("button");
		play(3500);
		tap("bubble");
		play(4000);
	}
}
