package org.andengine.entity;

/** Stand-in for AndEngine's IEntity: the members that modifiers and the game call through it. */
public interface IEntity {
	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScaleX, float pScaleY);

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	void setAlpha(float pAlpha);

	void attachChild(IEntity pEntity);
}
