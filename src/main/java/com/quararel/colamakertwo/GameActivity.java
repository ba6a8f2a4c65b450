package com.quararel.colamakertwo;

import com.airpush.android.Airpush;
import com.quararel.colamakertwo.arch.ResourceManager;
import com.quararel.colamakertwo.arch.SceneManager;
import com.startapp.android.publish.StartAppAd;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.RatioResolutionPolicy;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Launcher activity: an 800 x 480 landscape camera; shows the splash, which loads the other packs
 * and moves on to the main menu.
 */
public class GameActivity extends SimpleBaseGameActivity {
	private static final float CAMERA_WIDTH = 800;
	private static final float CAMERA_HEIGHT = 480;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources() {
		ResourceManager.setup(this, mEngine, mEngine.getCamera().getWidth(), mEngine.getCamera().getHeight());
	}

	@Override
	protected Scene onCreateScene() {
		SceneManager.getInstance().showScene(SplashScene.getInstance());
		return mEngine.getScene();
	}

	/** The fallback when Chartboost has no interstitial for Step1SelectGlass. */
	public void displayAirpushAd() {
		new Airpush(this).startSmartWallAd();
	}

	/** The fallback when Chartboost has no interstitial at the end of a cola or on the way to the menu. */
	public void displayInterstitial() {
		StartAppAd.showAd(this);
	}
}
