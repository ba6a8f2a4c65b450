/*
 * Shows a static splash screen while the rest of the graphics load. onLoadScene loads the SPLASH
 * pack, then builds a background, a dot and a loading sprite from its regions and attaches them.
 * onShowScene calls ResourceManager.loadAllTexturePackResources, and onUnloadScene unloads the
 * SPLASH pack again. The pack has to be loaded before its library is read, which is why load()
 * comes first in onLoadScene.
 */
package com.quararel.colamakertwo;

import com.quararel.colamakertwo.arch.ManagedScene;
import com.quararel.colamakertwo.arch.ResourceManager;
import com.quararel.colamakertwo.utility.Utility;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class SplashScene extends ManagedScene {
	private static final SplashScene INSTANCE = new SplashScene();
	private Sprite bgSprite;
	private Sprite dot;
	private Sprite loading;
	private SpriteParticleSystem gasParticle;
	private int beanCounter;
	private AnimatedSprite loadingAnimation;

	/**
	 * The camera size is read when the instance is constructed, which happens when the class
	 * initialises INSTANCE, so ResourceManager must already hold these values by then.
	 */
	private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
	private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;

	public SplashScene() {
		super();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static SplashScene getInstance() {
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
		ResourceManager.GRAPHIC_T_PACKER.SPLASH.load();
		// Background Sprite
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1.0f, ResourceManager.GRAPHIC_T_PACKER.SPLASH.getPackerLibrary().get(0), null);
		// Centred horizontally, with the loading sprite below the dot: at 480 pixels high, the y
		// values are 360 and 216.
		loading = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * .5f, ResourceManager.getInstance().cameraHeight * .75f, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.SPLASH.getPackerLibrary().get(3), null);
		dot = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * .5f, ResourceManager.getInstance().cameraHeight * .45f, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.SPLASH.getPackerLibrary().get(2), null);

		this.attachChild(bgSprite);
		// Attached after the background so the dot and loading sprites are drawn over it.
		this.attachChild(dot);
		this.attachChild(loading);
	}

	@Override
	public void onShowScene() {
		// Loading of the packs starts only after the splash is shown, not while it is being built.
		ResourceManager.getInstance().loadAllTexturePackResources();

	}

	@Override
	public void onHideScene() {
	}

	@Override	
	public void onUnloadScene() {
		ResourceManager.GRAPHIC_T_PACKER.SPLASH.unload();
	}

}
