package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's Sprite: sized by its texture region; nothing is drawn. */
public class Sprite extends RectangularShape {
	private ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	/** Swaps the region shown; the size stays. */
	public void customSetTextureRegion(final ITextureRegion pTextureRegion) {
		mTextureRegion = pTextureRegion;
	}

	/** The stand-in has no renderer, so nothing calls this; subclasses may still wrap it. */
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
	}
}
