package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

/** Stand-in for AndEngine's EngineOptions: of its settings only the camera is used. */
public class EngineOptions {
	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
