/*
 * Robolectric tests that drive PlayGame the way a player would, through Harness: startPlay opens a
 * game ready for moves, hoverAt and dropAt bring the current piece over a board cell given as row
 * then column, and frames and waitFor let game time pass, the latter until a condition holds. Each
 * test then reads the board as board[row][column], 14 rows by 12 columns, where a null entry is a
 * brick a drop has taken. It also reads the score fields and the piece rectangles that field
 * fetches by name from mManagerItem. These are compared with positions and scores derived from
 * Config.
 */
package com.jallalia.brick.block.puzzle;

import static com.jallalia.brick.block.puzzle.Harness.board;
import static com.jallalia.brick.block.puzzle.Harness.cellsCovered;
import static com.jallalia.brick.block.puzzle.Harness.dropAt;
import static com.jallalia.brick.block.puzzle.Harness.empty;
import static com.jallalia.brick.block.puzzle.Harness.field;
import static com.jallalia.brick.block.puzzle.Harness.frames;
import static com.jallalia.brick.block.puzzle.Harness.hoverAt;
import static com.jallalia.brick.block.puzzle.Harness.startPlay;
import static com.jallalia.brick.block.puzzle.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import admob.libs.SharePref;

import com.jallalia.brick.block.puzzle.base.BaseItem;
import com.jallalia.brick.block.puzzle.play.Item;

import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

	/**
	 * The piece the player drags now; next below returns the smaller preview that replaces it
	 * after a successful drop.
	 */
	static Rectangle current(PlayGame play) {
		return field(play.mManagerItem, "mRectangleItemCurrent");
	}

	static Rectangle next(PlayGame play) {
		return field(play.mManagerItem, "mRectangleItemNext");
	}

	@Test
	public void gameOpensBehindALoadingScreenWithBoardScoresAndPieces() {
		// Built without startPlay so the loading cover can be watched from its start: it must be
		// attached to the main scene, reach full alpha, then fade while lying last among the
		// scene's children, and be detached by the time isClickButtonPause turns true.
		PlayGame loading = Robolectric.buildActivity(PlayGame.class).setup().get();
		frames(0.1);
		Rectangle cover = field(loading.mLoading, "mRectangle");
		assertSame(loading.mainScene, cover.getParent());
		waitFor(() -> cover.getAlpha() == 1);
		waitFor(() -> cover.getAlpha() < 1);
		// Being the scene's last child puts the cover over the board and the pieces in AndEngine's
		// drawing order.
		assertSame(loading.mainScene.getChildByIndex(loading.mainScene.getChildCount() - 1), cover);
		waitFor(() -> loading.isClickButtonPause);
		assertNull(cover.getParent());

		// A fresh game for the layout checks; every board cell is expected to hold an Item
		// attached to layer2, so the board starts full.
		PlayGame play = startPlay();
		Item[][] board = board(play);
		// Cells sit on a 55 pitch from XStart and YStart: board[2][3], for example, is expected at
		// x XStart + 165 and y YStart + 110.
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 12; j++) {
				assertEquals(Config.XStart + 55 * j, board[i][j].getX(), 0.01);
				assertEquals(Config.YStart + 55 * i, board[i][j].getY(), 0.01);
				assertSame(play.layer2, board[i][j].getParent());
			}
		}
		assertEquals("0", play.mTextScore.getText().toString());
		assertEquals("" + Config.BEST_SCORE_DEFAULT, play.mTextBestScore.getText().toString());
		// The pause button's expected x is 720 - 65 - 10 = 645 in the 720-wide scene.
		assertEquals(720 - 65 - 10, play.mPause.getX(), 0.01);
		assertEquals(Config.XCurrent, current(play).getX(), 0.01);
		assertEquals(Config.YCurrent, current(play).getY(), 0.01);
		assertEquals(1, current(play).getScaleX(), 0.01);
		assertNotSame(current(play), next(play));
		// The preview is drawn at 0.63 of full size, at XNextStart + 70 - 110, which is XNextStart
		// - 40.
		assertEquals(0.63f, next(play).getScaleX(), 0.01);
		assertEquals(Config.XNextStart + 70 - 110, next(play).getX(), 0.01);
		Music music = field(play.mManagerSound, "music");
		waitFor(() -> music.isPlaying());
	}

	@Test
	public void droppingAPieceTakesExactlyItsBricksAndScoresThem() {
		PlayGame play = startPlay();
		Rectangle piece = current(play);
		Rectangle coming = next(play);
		// The cells the current piece would cover at row 5, column 5, as Point(row, column); the
		// drop below must take exactly these.
		List<Point> cells = cellsCovered(play, 5, 5);
		Item[][] board = board(play);
		// Hovering only marks the target: exactly the covered cells shrink to 0.9, every other
		// brick stays at scale 1, and nothing is removed yet.
		hoverAt(play, 5, 5);
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 12; j++) {
				assertEquals(cells.contains(new Point(i, j)) ? 0.9f : 1, board[i][j].getScaleX(), 0.01);
			}
		}
		// The drop must leave null in exactly the covered cells and nowhere else, and detach the
		// piece rectangle.
		dropAt(play, 5, 5);
		int empty = 0;
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 12; j++) {
				if (board[i][j] == null) {
					empty++;
					assertTrue(cells.contains(new Point(i, j)));
				}
			}
		}
		assertEquals(cells.size(), empty);
		assertNull(piece.getParent());
		// The brick score and the piece swap come only after frames: with 4 covered cells the
		// score is 4 × SCORE_FOR_BRICK, the preview becomes the current piece at XCurrent, and a
		// new preview is made.
		frames(1.3);
		assertEquals(Config.SCORE_FOR_BRICK * cells.size(), play.currentScore);
		assertSame(coming, current(play));
		assertEquals(Config.XCurrent, coming.getX(), 0.01);
		assertNotSame(coming, next(play));

		// Two drops that must be refused: row 20 lies below the 14-row board, and the cells at row
		// 5, column 5 are already empty. Each time the piece goes back to XCurrent, YCurrent and
		// stays current, and the count of empty cells does not change.
		for (int row : new int[] { 20, 5 }) {
			dropAt(play, row, 5);
			frames(0.5);
			assertSame(coming, current(play));
			assertEquals(Config.XCurrent, coming.getX(), 0.01);
			assertEquals(Config.YCurrent, coming.getY(), 0.01);
			assertEquals(cells.size(), countEmpty(board));
		}
	}

	/**
	 * Counts null entries; after one drop this equals the number of bricks that drop took.
	 */
	static int countEmpty(Item[][] board) {
		int empty = 0;
		for (Item[] row : board) {
			for (Item item : row) {
				empty += item == null ? 1 : 0;
			}
		}
		return empty;
	}

	@Test
	public void clearingOneRowMovesTheBricksAboveDownOne() {
		clearRows(new int[] { 5 });
	}

	@Test
	public void clearingTwoRowsMovesEachBrickByTheClearedRowsBelowIt() {
		clearRows(new int[] { 5, 10 });
	}

	/** Empties the rows through the game, but for the cells that a drop over row 5 then takes. */
	static void clearRows(int[] rows) {
		PlayGame play = startPlay();
		Item[][] board = board(play);
		List<Point> cells = cellsCovered(play, 5, 5);
		// Every other cell of each listed row is emptied first, so by the end of the drop those
		// rows are entirely empty, which is what makes the game clear them.
		for (int row : rows) {
			for (int j = 0; j < 12; j++) {
				if (!cells.contains(new Point(row, j))) {
					empty(play, row, j);
				}
			}
		}
		// Snapshot of every brick that should survive the drop, with the cells the drop takes
		// already set to null, so each brick can be followed to its new row.
		Item[][] before = new Item[14][12];
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 12; j++) {
				before[i][j] = cells.contains(new Point(i, j)) ? null : board[i][j];
			}
		}
		dropAt(play, 5, 5);
		// The clear is scored at once, 12 cells × SCORE_FOR_HIDEBRICK per row, e.g. 24 ×
		// SCORE_FOR_HIDEBRICK for two rows; the brick score of the drop is not yet added.
		assertEquals(12 * rows.length * Config.SCORE_FOR_HIDEBRICK, play.currentScore);
		for (int i = 0; i < 14; i++) {
			// moveDown counts the cleared rows below row i, which is how far its bricks fall: with
			// rows {5, 10}, row 3 falls 2, row 7 falls 1 and row 12 stays.
			int moveDown = 0;
			for (int row : rows) {
				moveDown += row > i ? 1 : 0;
			}
			for (int j = 0; j < 12; j++) {
				// The top rows.length rows are refilled with bricks that start at scale 0.
				if (i < rows.length) {
					assertEquals(0, board[i][j].getScaleX(), 0.01);
				}
				// A cleared row's bricks are not followed; instead its background cell must be
				// running exactly one modifier.
				if (contains(rows, i)) {
					assertEquals(1, play.bgGridMatrix[i][j].getEntityModifierCount());
				} else {
					assertSame(before[i][j], board[i + moveDown][j]);
				}
			}
		}
		// Once the animations have run, every brick sits at its own row's y at scale 1, and the
		// score also includes the dropped bricks.
		frames(1.3);
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 12; j++) {
				// For an empty cell the expected y is compared with itself, so only present bricks
				// are checked.
				assertEquals(Config.YStart + 55 * i, board[i][j] == null ? Config.YStart + 55 * i : board[i][j].getY(), 0.01);
				assertEquals(1, board[i][j] == null ? 1 : board[i][j].getScaleX(), 0.01);
				assertEquals(1, play.bgGridMatrix[i][j].getScaleY(), 0.01);
			}
		}
		assertEquals(12 * rows.length * Config.SCORE_FOR_HIDEBRICK + cells.size() * Config.SCORE_FOR_BRICK,
				play.currentScore);
	}

	static boolean contains(int[] rows, int row) {
		for (int r : rows) {
			if (r == row) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void passingTheStoredBestShowsTheScoreAsBestAndTheBannerOnce() {
		// A low stored best that the first drop is expected to pass.
		new SharePref(RuntimeEnvironment.getApplication()).set("KeyBestScore", 5);
		PlayGame play = startPlay();
		dropAt(play, 5, 5);
		frames(2.5);
		assertEquals("" + play.currentScore, play.mTextBestScore.getText().toString());
		// After the best is passed, the newScore banner is expected at y -110;
		// aHigherStoredBestStays shows it stays at -313 otherwise.
		assertEquals(-110, play.newScore.getY(), 0.01);
		int score = play.currentScore;
		dropAt(play, 0, 5);
		// A second new best in the same game must not start the banner again: over 20 short steps
		// it never gets a modifier, though the best text still follows the score.
		for (int i = 0; i < 20; i++) {
			frames(0.07);
			assertEquals(0, play.newScore.getEntityModifierCount());
		}
		assertTrue(play.currentScore > score);
		assertEquals("" + play.currentScore, play.mTextBestScore.getText().toString());
	}

	@Test
	public void aHigherStoredBestStays() {
		// A stored best the test never reaches, so the best text keeps 100000 and the banner keeps
		// its y of -313.
		new SharePref(RuntimeEnvironment.getApplication()).set("KeyBestScore", 100000);
		PlayGame play = startPlay();
		dropAt(play, 5, 5);
		frames(2.5);
		assertTrue(play.currentScore > 0);
		assertEquals("100000", play.mTextBestScore.getText().toString());
		assertEquals(-313, play.newScore.getY(), 0.01);
	}

	@Test
	public void baseItemShowsItsCountCentredOnIt() {
		PlayGame play = startPlay();
		ITextureRegion region = play.mManagerResourcePlay.getBgVienTTR();
		// The last constructor argument is the count that the item shows as its first child.
		BaseItem item = new BaseItem(0, 0, region, play.getVertexBufferObjectManager(),
				play.mManagerFonts.getmScoreFont(), 0, 42);
		Text count = (Text) item.getChildByIndex(0);
		assertEquals("42", count.getText().toString());
		// The text is centred on the item: its centre is expected at 235 / 2 = 117.5 on both axes.
		assertEquals(235 / 2f, count.getX() + count.getWidth() / 2, 0.01);
		assertEquals(235 / 2f, count.getY() + count.getHeight() / 2, 0.01);
	}
}
