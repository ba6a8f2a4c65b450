package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for AndEngine's RotationByModifier: turns by the given degrees from the rotation it starts at. */
public class RotationByModifier extends SingleValueSpanEntityModifier {
	private float mStartRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, 0, pRotation, null, null);
	}

	@Override
	protected void onModifierStarted(final IEntity pItem) {
		mStartRotation = pItem.getRotation();
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pValue) {
		pItem.setRotation(mStartRotation + pValue);
	}
}
