/*
 * Robolectric checks of the game's rules, one call at a time and without dragging pieces. They
 * cover where ManagerItem lets a piece land, how it maps a touch point to a cell, and how it
 * counts how far a row falls after clears. They also cover how Database ranks a score in its top
 * ten and shifts the entries below, and how DefineItem widens the choice of shapes as the score
 * grows. Only the first test needs a game started by Harness.startPlay, for its board and
 * resources; the others call Database and DefineItem directly.
 */
package com.jallalia.brick.block.puzzle;

import static com.jallalia.brick.block.puzzle.Harness.empty;
import static com.jallalia.brick.block.puzzle.Harness.startPlay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;

import com.jallalia.brick.block.puzzle.play.Database;
import com.jallalia.brick.block.puzzle.play.DefineItem;
import com.jallalia.brick.block.puzzle.play.Item;
import com.jallalia.brick.block.puzzle.play.ManagerItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Scene x of the middle of a board column, so the point lies inside the cell and not on its
	 * edge; centreY does the same for a row.
	 */
	static float centreX(int column) {
		return Config.XStart + Config.PWHITEM * column + Config.PWHITEM / 2;
	}

	static float centreY(int row) {
		return Config.YStart + Config.PWHITEM * row + Config.PWHITEM / 2;
	}

	@Test
	public void aPieceFitsOnlyInsideTheBoardOverBricks() {
		PlayGame play = startPlay();
		ManagerItem items = play.mManagerItem;
		// The piece is held by its cell (0, 0), so the target point is where that cell of the
		// shape goes; across and down carry shapes 3 and 4 as user data.
		Item anchor = new Item(play, 0, 0, 0, 0, 55, 55, play.mManagerResourcePlay.getBrickBgTTR(),
				play.getVertexBufferObjectManager());
		anchor.setUserData(new Point(0, 0));
		Rectangle across = new Rectangle(0, 0, 220, 220, play.getVertexBufferObjectManager());
		across.setUserData(DefineItem.getDefineItem(3));
		Rectangle down = new Rectangle(0, 0, 220, 220, play.getVertexBufferObjectManager());
		down.setUserData(DefineItem.getDefineItem(4));

		// From this anchor, shape 3 still fits at column 9 and shape 4 at row 11, but neither fits
		// one column or row further on the 12-column, 14-row board; a point above YStart fits
		// nowhere.
		assertTrue(items.checkIsMoveItemToMatrix(anchor, centreX(9), centreY(13), across));
		assertFalse(items.checkIsMoveItemToMatrix(anchor, centreX(10), centreY(13), across));
		assertTrue(items.checkIsMoveItemToMatrix(anchor, centreX(0), centreY(11), down));
		assertFalse(items.checkIsMoveItemToMatrix(anchor, centreX(0), centreY(12), down));
		assertFalse(items.checkIsMoveItemToMatrix(anchor, centreX(0), Config.YStart - 10, down));
		// With the brick at row 5, column 6 taken, shape 3 placed at column 5 would cover that
		// empty cell and is refused, while at column 7 it lies clear of it.
		empty(play, 5, 6);
		assertFalse(items.checkIsMoveItemToMatrix(anchor, centreX(5), centreY(5), across));
		assertTrue(items.checkIsMoveItemToMatrix(anchor, centreX(7), centreY(5), across));

		// An x of XStart + 55 lies exactly on the line between columns 0 and 1 and gives no cell;
		// one unit further gives row 0, column 1, returned as Point(row, column).
		assertNull(items.getPointStart(Config.XStart + 55, Config.YStart + 10));
		assertEquals(new Point(0, 1), items.getPointStart(Config.XStart + 56, Config.YStart + 10));

		// The result is the number of cleared rows below the given row: row 3 has both 5 and 9
		// below it, row 7 only 9, and row 10 none.
		assertEquals(2, items.getNumberMoveDown(3, new ArrayList<Integer>(Arrays.asList(5, 9))));
		assertEquals(1, items.getNumberMoveDown(7, new ArrayList<Integer>(Arrays.asList(5, 9))));
		assertEquals(0, items.getNumberMoveDown(10, new ArrayList<Integer>(Arrays.asList(5, 9))));
	}

	@Test
	public void theTopTenTakesAScoreInItsPlaceAndMovesTheLowerOnesDown() {
		// A fresh database holds its starting top ten; checkScore gives the index a score would
		// take, where 0 is the top, a tie goes above the equal entry and 10 means no place.
		Database database = new Database(Robolectric.buildActivity(Activity.class).get());
		assertEquals(5, database.checkScore(5500));
		assertEquals(5, database.checkScore(5000));
		assertEquals(0, database.checkScore(20000));
		assertEquals(10, database.checkScore(500));

		// Writing at index 5 moves the entries from 5 down one place and drops the last: index 4
		// is untouched, the old 5000 is now at 6 and the old index 8 is now at 9.
		database.updateNameScore(5, "Ann", 5500);
		assertEquals("Player5", database.getName(4));
		assertEquals("Ann", database.getName(5));
		assertEquals(5000, database.getScore(6));
		assertEquals("Player9", database.getName(9));
		// Writing at the last index only replaces that entry; index 8 stays as it was.
		database.updateNameScore(9, "Low", 1500);
		assertEquals("Low", database.getName(9));
		assertEquals("Player8", database.getName(8));
	}

	@Test
	public void moreShapesComeAsTheScoreGrows() {
		// getMaxIndex rises exactly at the scores 200, 500, 1000 and 2000, and one point less
		// still gives the previous value.
		int previous = DefineItem.getMaxIndex(0);
		for (int score : new int[] { 200, 500, 1000, 2000 }) {
			assertTrue(DefineItem.getMaxIndex(score) > previous);
			assertEquals(previous, DefineItem.getMaxIndex(score - 1));
			previous = DefineItem.getMaxIndex(score);
		}
		// Every shape up to the index reached at 2000 has TOTAL_ROW rows and a first row whose
		// largest value is 1.
		for (int i = 0; i <= previous; i++) {
			assertEquals(DefineItem.TOTAL_ROW, DefineItem.getDefineItem(i).length);
			assertEquals(1, Arrays.stream(DefineItem.getDefineItem(i)[0]).max().getAsInt());
		}
	}
}
