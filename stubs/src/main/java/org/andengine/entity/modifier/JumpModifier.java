// AndEngine stand-in: moves an entity in a straight line raised by an arc of the given height.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class JumpModifier extends MoveModifier {
	private final float mJumpHeight;

	public JumpModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, float pJumpHeight) {
		super(pDuration, pFromX, pToX, pFromY, pToY);
		mJumpHeight = pJumpHeight;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		super.onSetValue(pItem, pPercentage);
		pItem.setPosition(pItem.getX(), pItem.getY() - mJumpHeight * (float) Math.sin(pPercentage * Math.PI));
	}
}
