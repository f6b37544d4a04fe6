/*
 * Callbacks for pressing and releasing an Item and for a move ending at a row and column.
 */
package com.jallalia.brick.block.puzzle.myinterface;

import com.jallalia.brick.block.puzzle.play.Item;

public interface IMoveItem {
	public void onDownItem(Item mItem);

	public void onUpItem(Item mItem);

	public void onEndMove(int row, int column, int typeSelectItem);
}
