// AndEngine stand-in: changes an entity over time; calls its own onModifierFinished once when done.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier {
	protected boolean mFinished;

	/** Advances by up to pSecondsElapsed and returns the seconds used. */
	public abstract float onUpdate(float pSecondsElapsed, IEntity pItem);

	public void reset() { mFinished = false; }

	public boolean isFinished() { return mFinished; }

	protected void finish(IEntity pItem) {
		mFinished = true;
		onModifierFinished(pItem);
	}

	/**
	 * There are no listeners or start hook here, whereas AndEngine also reports start and finish
	 * to registered IModifierListener objects.
	 */
	protected void onModifierFinished(IEntity pItem) {
	}
}
