package com.quararel.colamakertwo.scroller;

import java.util.ArrayList;

import com.quararel.colamakertwo.utility.Utility;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A list of item sprites laid out in rows of parallelItem, each itemSize times its region, with
 * padding around them. Taps on an item go to onItemClick while registerScrollTouch(true) holds.
 */
public abstract class Scroller extends Entity {

	public enum SCROLLE_ORIENTATION {
		VERTICLE
	}

	private final Scene scene;
	protected final ArrayList<Sprite> mItemArrayList = new ArrayList<Sprite>();
	private int padding;
	private float itemSize = 1f;
	private int parallelItem = 1;
	private SCROLLE_ORIENTATION scrolleOrientation;
	private boolean scrollEnable;
	private boolean scrollPointerVisible;

	private final Utility.QuickSpriteTouchListener itemTouchListener = new Utility.QuickSpriteTouchListener() {
		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY, final Sprite thisSprite) {
			if (pSceneTouchEvent.isActionUp()) {
				onItemClick(Scroller.this, thisSprite);
			}
			return true;
		}
	};

	public Scroller(final Scene pScene) {
		scene = pScene;
	}

	public abstract void onItemClick(Scroller pScroller, Sprite pSprite);

	/** Called once the items are laid out, to add what the list needs on them. */
	public abstract void addExtraFunctionality(Scroller pScroller);

	public void setPadding(final int pPadding) {
		padding = pPadding;
	}

	public void setItemSize(final float pItemSize) {
		itemSize = pItemSize;
	}

	public void setParallelItem(final int pParallelItem) {
		parallelItem = pParallelItem;
	}

	public void setScrolleOrientation(final SCROLLE_ORIENTATION pScrolleOrientation) {
		scrolleOrientation = pScrolleOrientation;
	}

	public void setScrollEnable(final boolean pScrollEnable) {
		scrollEnable = pScrollEnable;
	}

	public void setScrollPointerVisible(final boolean pScrollPointerVisible) {
		scrollPointerVisible = pScrollPointerVisible;
	}

	/** The id is kept as the item's user data. */
	public void addItemInScroller(final int pId, final ITextureRegion pTextureRegion) {
		final Sprite item = Utility.getInstance().SpriteQuick(0, 0, false, itemSize, pTextureRegion, itemTouchListener);
		item.setUserData(pId);
		mItemArrayList.add(item);
		attachChild(item);
	}

	/** Lays the items out, row by row, each centred in its column. */
	public void initScroller() {
		final float columnWidth = getWidth() / parallelItem;
		float rowY = padding;
		for (int rowStart = 0; rowStart < mItemArrayList.size(); rowStart += parallelItem) {
			float rowHeight = 0;
			for (int i = rowStart; i < Math.min(rowStart + parallelItem, mItemArrayList.size()); i++) {
				final Sprite item = mItemArrayList.get(i);
				item.setPosition((i - rowStart) * columnWidth + (columnWidth - item.getWidth()) / 2, rowY);
				rowHeight = Math.max(rowHeight, item.getHeight());
			}
			rowY += rowHeight + padding;
		}
		addExtraFunctionality(this);
	}

	/** Registers the items as touch areas of the scene, or takes them back. */
	public void registerScrollTouch(final boolean pEnable) {
		for (final Sprite item : mItemArrayList) {
			scene.unregisterTouchArea(item);
			if (pEnable) {
				scene.registerTouchArea(item);
			}
		}
	}
}
