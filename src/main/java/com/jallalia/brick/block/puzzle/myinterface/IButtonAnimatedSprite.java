/*
 * Callbacks that an animated sprite button reports for touch down, up, move, click and moving out,
 * each receiving and returning the sprite.
 */
package com.jallalia.brick.block.puzzle.myinterface;

import org.andengine.entity.sprite.AnimatedSprite;

public interface IButtonAnimatedSprite {
	public AnimatedSprite onDown(AnimatedSprite mAnimatedSprite);

	public AnimatedSprite onUp(AnimatedSprite mAnimatedSprite);

	public AnimatedSprite onMove(AnimatedSprite mAnimatedSprite);

	public AnimatedSprite onClick(AnimatedSprite mAnimatedSprite);
	
	public AnimatedSprite onMoveOut(AnimatedSprite mAnimatedSprite);
}
