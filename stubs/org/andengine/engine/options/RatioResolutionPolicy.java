package org.andengine.engine.options;

/** Stand-in for AndEngine's RatioResolutionPolicy: with no renderer there is no surface to fit. */
public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
