/*
 * Sprite for a single cell that also records the PlayGame and the row and column it was made for;
 * it adds no behaviour beyond storing them.
 */
package com.jallalia.brick.block.puzzle.play;

import com.jallalia.brick.block.puzzle.PlayGame;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One cell: a brick on the board, or a cell of a piece, made at its row and column.
 */
public class Item extends Sprite {
	PlayGame mPlayGame;
	int row, column;

	public Item(PlayGame mPlayGame, int row, int column, float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.mPlayGame = mPlayGame;
		this.row = row;
		this.column = column;
	}
}
