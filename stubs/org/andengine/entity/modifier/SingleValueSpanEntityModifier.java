package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for AndEngine's SingleValueSpanEntityModifier: moves one value from its start to its end. */
public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	private final float mFromValue, mToValue;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener, pEaseFunction);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	protected void onSetPercentage(final IEntity pItem, final float pPercentage) {
		onSetValue(pItem, mFromValue + (mToValue - mFromValue) * pPercentage);
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
