package org.andengine.util.modifier;

/** Stand-in for AndEngine's IModifier: advanced by its holder each tick. */
public interface IModifier<T> {
	/** @return the seconds of pSecondsElapsed that this modifier used up */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
