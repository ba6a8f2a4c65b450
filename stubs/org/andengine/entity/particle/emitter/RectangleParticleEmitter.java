package org.andengine.entity.particle.emitter;

/** Stand-in for AndEngine's RectangleParticleEmitter: the area, centred on a point, that particles would start in. */
public class RectangleParticleEmitter {
	private final float mCenterX, mCenterY, mWidth, mHeight;

	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
