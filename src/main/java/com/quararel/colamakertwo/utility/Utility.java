package com.quararel.colamakertwo.utility;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.quararel.colamakertwo.arch.ResourceManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Builders for sprites, modifiers and particles, and the analytics calls, shared by the scenes. */
public class Utility {
	private static final Utility INSTANCE = new Utility();

	/** Hands a sprite's touches to one listener that tells the sprites apart by thisSprite. */
	public interface QuickSpriteTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite thisSprite);
	}

	public static Utility getInstance() {
		return INSTANCE;
	}

	/**
	 * A sprite of the region at pScale times its size, with its top left at pX, pY or, when
	 * pCentered, its centre there. A null listener leaves its touches unhandled.
	 */
	public Sprite SpriteQuick(final float pX, final float pY, final boolean pCentered, final float pScale, final ITextureRegion pTextureRegion,
			final QuickSpriteTouchListener pListener) {
		final Sprite sprite = new Sprite(pX, pY, pTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return pListener != null && pListener.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY, this);
			}
		};
		return place(sprite, pX, pY, pCentered, pScale);
	}

	/** SpriteQuick for a tiled region; the sprite shows one tile at a time. */
	public AnimatedSprite AnimatedSpriteQuick(final float pX, final float pY, final boolean pCentered, final float pScale,
			final TiledTextureRegion pTiledTextureRegion, final QuickSpriteTouchListener pListener) {
		final AnimatedSprite sprite = new AnimatedSprite(pX, pY, pTiledTextureRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return pListener != null && pListener.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY, this);
			}
		};
		return place(sprite, pX, pY, pCentered, pScale);
	}

	private <T extends Sprite> T place(final T pSprite, final float pX, final float pY, final boolean pCentered, final float pScale) {
		setSize(pSprite, pScale);
		if (pCentered) {
			pSprite.setPosition(pX - pSprite.getWidth() / 2, pY - pSprite.getHeight() / 2);
		}
		return pSprite;
	}

	/** Sizes the sprite to pScale times its region. */
	public void setSize(final Sprite pSprite, final float pScale) {
		pSprite.setWidth(pSprite.getTextureRegion().getWidth() * pScale);
		pSprite.setHeight(pSprite.getTextureRegion().getHeight() * pScale);
	}

	/** The region with that id cut into pColumns x pRows tiles. */
	public TiledTextureRegion getTiled(final TexturePackTextureRegionLibrary pLibrary, final int pId, final int pColumns, final int pRows) {
		final ITextureRegion region = pLibrary.get(pId);
		return TiledTextureRegion.create(region.getTexture(), (int) region.getTextureX(), (int) region.getTextureY(), (int) region.getWidth(),
				(int) region.getHeight(), pColumns, pRows);
	}

	/** An endless pulse: grows by a tenth over pDuration seconds and shrinks back. */
	public LoopEntityModifier zoomInOutModifier(final float pDuration) {
		return new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(pDuration, 1f, 1.1f), new ScaleModifier(pDuration, 1.1f, 1f)));
	}

	/** An endless wobble: pAngle degrees one way, twice that back, and back to the start, pDuration seconds each. */
	public LoopEntityModifier rotateModifier(final float pDuration, final float pAngle) {
		return new LoopEntityModifier(new SequenceEntityModifier(new RotationByModifier(pDuration, pAngle), new RotationByModifier(pDuration * 2, -2 * pAngle),
				new RotationByModifier(pDuration, pAngle)));
	}

	/** A narrow stream of particles falling from pX, pY; attached to pParent unless it is null. */
	public SpriteParticleSystem particlePouring(final float pX, final float pY, final ITextureRegion pTextureRegion, final IEntity pParent) {
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(new RectangleParticleEmitter(pX, pY, 10, 5), 40, 60, 200, pTextureRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		if (pParent != null) {
			pParent.attachChild(particleSystem);
		}
		return particleSystem;
	}

	/** Bubbles rising from a pWidth x pHeight area centred on pX, pY. */
	public SpriteParticleSystem particleGasBubbles(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion) {
		return new SpriteParticleSystem(new RectangleParticleEmitter(pX, pY, pWidth, pHeight), 10, 20, 60, pTextureRegion,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager());
	}

	public void generateGAEvent(final String pCategory, final String pAction, final String pLabel, final Long pValue) {
		EasyTracker.getInstance(ResourceManager.getInstance().activity).send(MapBuilder.createEvent(pCategory, pAction, pLabel, pValue).build());
	}

	public void generateGAScreenView(final String pScreenName) {
		EasyTracker.getInstance(ResourceManager.getInstance().activity).send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, pScreenName).build());
	}
}
