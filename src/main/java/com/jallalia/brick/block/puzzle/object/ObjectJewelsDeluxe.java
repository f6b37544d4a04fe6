/*
 * Base holder that gives game objects a shared reference to their PlayGame.
 */
package com.jallalia.brick.block.puzzle.object;

import com.jallalia.brick.block.puzzle.PlayGame;

public class ObjectJewelsDeluxe {
	public PlayGame mMainGame;

	public ObjectJewelsDeluxe(PlayGame mGame) {
		this.mMainGame = mGame;
	}

}
