/*
 * The same touch callbacks for plain sprites; DialogRanking implements them to close on its OK
 * button.
 */
package com.jallalia.brick.block.puzzle.myinterface;

import org.andengine.entity.sprite.Sprite;

public interface IButtonSprite {
	public Sprite onDown(Sprite mSprite);

	public Sprite onUp(Sprite mSprite);

	public Sprite onMove(Sprite mSprite);

	public Sprite onClick(Sprite mSprite);

	public Sprite onMoveOut(Sprite mSprite);
}
