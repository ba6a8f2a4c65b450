package org.andengine.engine.camera;

/** Stand-in for AndEngine's Camera: the stand-in renders nothing, and touches arrive 1:1 in camera coordinates. */
public class Camera {
	private final float mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }
}
