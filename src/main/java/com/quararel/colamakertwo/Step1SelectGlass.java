/*
 * Lets the player pick one of four glasses. Four glass sprites from the GLASS pack sit over the
 * STEP1 background and pulse in place. Releasing a touch on one stores its number, 1 to 4, in
 * ResourceManager.GlassNo and shows a new Step2FillWater scene. onLoadScene also reports a screen
 * view named after this class. onShowScene updates the music for this scene, then shows the
 * Chartboost "Static" interstitial if one is available, or otherwise calls the activity's
 * displayAirpushAd.
 */
package com.quararel.colamakertwo;

import com.chartboost.sdk.Chartboost;
import com.quararel.colamakertwo.arch.AudioManager;
import com.quararel.colamakertwo.arch.ManagedScene;
import com.quararel.colamakertwo.arch.ResourceManager;
import com.quararel.colamakertwo.arch.SceneManager;
import com.quararel.colamakertwo.utility.Utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Step1SelectGlass extends ManagedScene {
	private static final Step1SelectGlass INSTANCE = new Step1SelectGlass();
	/**
	 * The canonical class name serves as the screen name passed to generateGAScreenView.
	 */
	private final String TAG = Step1SelectGlass.class.getCanonicalName();
	private Sprite bgSprite;
	private Sprite glass1, glass2, glass3, glass4;
	/**
	 * Read when the instance is constructed, so ResourceManager must already know the camera size
	 * then.
	 */
	private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
	private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;

	public Step1SelectGlass() {
		super();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

	}

	public static Step1SelectGlass getInstance() {
		return INSTANCE;
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@Override
	public void onLoadScene() {
		Utility.getInstance().generateGAScreenView(TAG);

		// Background Sprite
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(0), myTouchListenerInterface);
		// The glasses use regions 4 to 7 of the GLASS pack. On a 1280-wide camera the x fractions
		// .15, .43, .65 and .85 place them at 192, 550.4, 832 and 1088, all at the same height.
		glass1 = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * .15f, CAMERA_HEIGHT * 0.13f, true, 0.5f, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(4), myTouchListenerInterface);
		glass2 = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * .43f, CAMERA_HEIGHT * 0.13f, true, 0.5f, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(5), myTouchListenerInterface);
		glass3 = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * .65f, CAMERA_HEIGHT * 0.13f, true, 0.5f, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(6), myTouchListenerInterface);
		glass4 = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * .85f, CAMERA_HEIGHT * 0.13f, true, 0.5f, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(7), myTouchListenerInterface);

		this.attachChild(bgSprite);
		this.attachChild(glass1);
		this.attachChild(glass2);
		this.attachChild(glass3);
		this.attachChild(glass4);
		// Touch areas are registered once, at load time, so the glasses respond as soon as the
		// scene is up.
		this.registerTouchArea(glass1);
		this.registerTouchArea(glass2);
		this.registerTouchArea(glass3);
		this.registerTouchArea(glass4);
		
		// The scale centre is the bottom middle, so each glass pulses upward from its base instead
		// of swelling around its centre.
		glass1.setScaleCenter(glass1.getWidth()/2, glass1.getHeight());
		glass1.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
		glass2.setScaleCenter(glass2.getWidth()/2, glass2.getHeight());
		glass2.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
		glass3.setScaleCenter(glass3.getWidth()/2, glass3.getHeight());
		glass3.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
		glass4.setScaleCenter(glass4.getWidth()/2, glass4.getHeight());
		glass4.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));
	}

	@Override
	public void onShowScene() {
		AudioManager.getInstance().updateMusicByScene(this);
		// The ad choice is made on every show: the Chartboost interstitial if it reports one
		// ready, otherwise the activity's fallback ad call.
		if (Chartboost.hasInterstitial("Static")) {
			Chartboost.showInterstitial("Static");
		} else {
			ResourceManager.getInstance().activity.displayAirpushAd();
		}
	}

	@Override	
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {

	}

	/**
	 * Returns true for every touch that reaches it, so down and move events are consumed too, even
	 * though only up events trigger a branch.
	 */
	Utility.QuickSpriteTouchListener myTouchListenerInterface = new Utility.QuickSpriteTouchListener() {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite thisSprite) {
			if (thisSprite.equals(glass1) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				// GlassNo is written before Step2FillWater is constructed and shown, so anything
				// that reads it from then on sees the new choice.
				ResourceManager.getInstance().GlassNo = 1;
				SceneManager.getInstance().showScene(new Step2FillWater());
			} else if (thisSprite.equals(glass2) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				ResourceManager.getInstance().GlassNo = 2;
				SceneManager.getInstance().showScene(new Step2FillWater());
			} else if (thisSprite.equals(glass3) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				ResourceManager.getInstance().GlassNo = 3;
				SceneManager.getInstance().showScene(new Step2FillWater());
			} else if (thisSprite.equals(glass4) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				ResourceManager.getInstance().GlassNo = 4;
				SceneManager.getInstance().showScene(new Step2FillWater());
			}

			return true;
		}
	};
}
