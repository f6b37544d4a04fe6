// AndEngine stand-in (no drawing): what a modifier or caller needs of any entity in the scene graph.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setScale(float pScaleX, float pScaleY);

	void setAlpha(float pAlpha);

	boolean detachSelf();
}
