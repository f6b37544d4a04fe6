// AndEngine stand-in: does nothing for a while, then finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * DelayModifier
 */
public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
	}
}
