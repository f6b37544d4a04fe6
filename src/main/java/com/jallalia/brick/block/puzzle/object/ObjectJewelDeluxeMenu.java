/*
 * Base holder that gives menu objects a shared reference to their MenuGame.
 */
package com.jallalia.brick.block.puzzle.object;

import com.jallalia.brick.block.puzzle.MenuGame;

public class ObjectJewelDeluxeMenu {
	public MenuGame mMainGame;

	public ObjectJewelDeluxeMenu(MenuGame mGame) {
		this.mMainGame = mGame;
	}

}
