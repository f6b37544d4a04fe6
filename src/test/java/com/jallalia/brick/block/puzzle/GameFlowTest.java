/*
 * Plays whole games through the real activities under Robolectric: game over with and without a
 * new best score, the name dialog and the ranking it feeds, the pause dialog opened from its
 * button and from back, and music on pause and resume. Helpers bring a game to a board with no
 * move left, read Text fields by name and check which screens were started.
 */
package com.jallalia.brick.block.puzzle;

import static com.jallalia.brick.block.puzzle.Harness.board;
import static com.jallalia.brick.block.puzzle.Harness.dropAt;
import static com.jallalia.brick.block.puzzle.Harness.empty;
import static com.jallalia.brick.block.puzzle.Harness.field;
import static com.jallalia.brick.block.puzzle.Harness.frames;
import static com.jallalia.brick.block.puzzle.Harness.startMenu;
import static com.jallalia.brick.block.puzzle.Harness.startPlay;
import static com.jallalia.brick.block.puzzle.Harness.touch;
import static com.jallalia.brick.block.puzzle.Harness.waitFor;
import static com.jallalia.brick.block.puzzle.MenuGameTest.tapCenter;
import static com.jallalia.brick.block.puzzle.PlayGameTest.countEmpty;
import static com.jallalia.brick.block.puzzle.PlayGameTest.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import admob.libs.SharePref;

import java.util.HashSet;
import java.util.Set;

import com.jallalia.brick.block.puzzle.dialog.DialogGameOver;
import com.jallalia.brick.block.puzzle.dialog.DialogInputName;
import com.jallalia.brick.block.puzzle.play.Database;
import com.jallalia.brick.block.puzzle.play.Item;
import com.jallalia.brick.block.puzzle.play.ManagerItem;

import org.andengine.audio.music.Music;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	static SharePref prefs() {
		return new SharePref(RuntimeEnvironment.getApplication());
	}

	/**
	 * Leaves the board a checkerboard that the current piece (not a single cell) fits nowhere on,
	 * brings the score to the given one, and lets the game check the piece as it does after a drop.
	 */
	static PlayGame playUntilGameOver(int score) {
		PlayGame play = startPlay();
		// Drops go to column 0, one row further down each time, while the current piece is a
		// single cell, so the loop stops once a larger piece comes up. The 1.2 s of frames lets
		// each drop finish before the next.
		for (int row = 0; row < 14 && current(play).getChildCount() == 1; row++) {
			dropAt(play, row, 0);
			frames(1.2);
		}
		for (int i = 0; i < 14; i++) {
			for (int j = 0; j < 12; j++) {
				// Empties every filled cell whose row plus column is odd, such as (0,1) and (1,0).
				// No two empty cells then touch side by side, and no connected shape of two or
				// more cells fits anywhere.
				if ((i + j) % 2 == 1 && board(play)[i][j] != null) {
					empty(play, i, j);
				}
			}
		}
		play.addScore(score - play.currentScore);
		play.mManagerItem.checkMove();
		return play;
	}

	static String text(Object owner, String name) {
		return ((Text) field(owner, name)).getText().toString();
	}

	/** The screens started, whatever their order. */
	static void assertStarted(Activity activity, Class<?>... classes) {
		Set<String> expected = new HashSet<String>();
		Set<String> started = new HashSet<String>();
		for (Class<?> screen : classes) {
			expected.add(screen.getName());
			// One started intent is taken per expected class, so an extra screen goes unchecked
			// and a missing one fails on a null intent.
			started.add(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		assertEquals(expected, started);
	}

	@Test
	public void gameOverWithANewBestSavesItAndTakesTheName() {
		PlayGame play = playUntilGameOver(5500);
		// Once checkMove finds no move, the piece can no longer be lifted: the drag below leaves
		// it at XCurrent.
		assertFalse(ManagerItem.isTouchItem);
		Rectangle piece = current(play);
		touch(play, MotionEvent.ACTION_DOWN, 360, 700);
		touch(play, MotionEvent.ACTION_MOVE, 300, 600);
		assertEquals(Config.XCurrent, piece.getX(), 0.01);
		frames(0.4);
		// Cell (1,1) has an even row plus column, so it is still filled, and 0.4 s in it has
		// shrunk to nothing.
		assertEquals(0, board(play)[1][1].getScaleX(), 0.01);
		frames(0.5);
		// The game-over dialog is not up 0.9 s after the check, but it is by 2.1 s.
		assertNull(ShadowDialog.getLatestDialog());
		DialogGameOver gameOver = play.mDialogGameOver;
		frames(1.2);
		assertTrue(gameOver.isShow());
		assertEquals("NEW SCORE : 5500", text(gameOver, "mTextBestScore"));
		assertEquals("YOUR SCORE : 5500", text(gameOver, "mTextScore"));
		assertEquals(5500, prefs().getInt("KeyBestScore", 0));

		Dialog dialog = ShadowDialog.getLatestDialog();
		frames(0.1);
		// The name dialog follows the game-over dialog after a further 0.1 s.
		assertTrue(dialog instanceof DialogInputName && dialog.isShowing());
		assertEquals("YOUR SCORE : 5500", ((TextView) dialog.findViewById(R.id.txtScore)).getText().toString());
		((EditText) dialog.findViewById(R.id.editText)).setText("Ann");
		dialog.findViewById(R.id.btnOk).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Save success", ShadowToast.getTextOfLatestToast());
		Database database = new Database(play);
		// The stored top ten is sorted by score from index 0. 5500 lands at index 5, after the
		// default 6000, and the entry for 5000 moves to index 6. Index 9 now holds 2000, so the
		// 1000 entry has dropped off the list.
		assertEquals("Ann", database.getName(5));
		assertEquals(5500, database.getScore(5));
		assertEquals("Player6", database.getName(6));
		assertEquals(2000, database.getScore(9));

		MenuGame menu = startMenu();
		tapCenter(menu, menu.mStartScene.btnRanking_SP);
		frames(1.2);
		Rectangle panel = field(menu.mDialogRanking, "mRectangle");
		boolean shown = false;
		for (int i = 0; i < panel.getChildCount(); i++) {
			// The saved name appears in the ranking panel of a freshly started menu, so the entry
			// outlives the play screen.
			shown |= panel.getChildByIndex(i) instanceof Text && "Ann".contentEquals(((Text) panel.getChildByIndex(i)).getText());
		}
		assertTrue(shown);
	}

	@Test
	public void gameOverBelowTheBestKeepsItAndAsksNoNameAndMenuReturns() {
		prefs().set("KeyBestScore", 9000);
		PlayGame play = playUntilGameOver(500);
		// 2.3 s covers the game-over dialog's delay, so the dialog can be checked at once.
		frames(2.3);
		assertTrue(play.mDialogGameOver.isShow());
		assertEquals("BEST SCORE : 9000", text(play.mDialogGameOver, "mTextBestScore"));
		assertEquals("YOUR SCORE : 500", text(play.mDialogGameOver, "mTextScore"));
		assertEquals(9000, prefs().getInt("KeyBestScore", 0));
		frames(0.1);
		// A score below the stored best brings no name dialog.
		assertNull(ShadowDialog.getLatestDialog());

		tapCenter(play, field(play.mDialogGameOver, "btnMenu"));
		assertTrue(play.isFinishing());
		assertStarted(play, MenuGame.class);
	}

	@Test
	public void anEmptyNameSavesAsPlayerAndNewGameStartsAFreshGame() {
		PlayGame play = playUntilGameOver(5500);
		frames(2.3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnOk).performClick();
		assertEquals("Player", new Database(play).getName(5));

		tapCenter(play, field(play.mDialogGameOver, "btnNewgame"));
		assertTrue(play.isFinishing());
		// New game finishes the play screen and starts both the menu and a fresh play screen.
		assertStarted(play, MenuGame.class, PlayGame.class);
	}

	@Test
	public void pauseButtonPausesAndContinueGoesOn() {
		PlayGame play = startPlay();
		// Two rounds check that the pause dialog can open again after Continue.
		for (int round = 0; round < 2; round++) {
			tapCenter(play, play.mPause);
			frames(1.1);
			assertTrue(play.mDialogPause.isShow());
			tapCenter(play, field(play.mDialogPause, "btnContinue"));
			frames(1.1);
			assertTrue(play.mDialogPause.isHide());
		}
		int empty = countEmpty(board(play));
		dropAt(play, 5, 5);
		// After continuing, a drop still changes the board by emptying cells.
		assertTrue(countEmpty(board(play)) > empty);

		frames(1.3);
		tapCenter(play, play.mPause);
		frames(1.1);
		tapCenter(play, field(play.mDialogPause, "btnNewgame"));
		assertStarted(play, MenuGame.class, PlayGame.class);
	}

	@Test
	public void backPausesAndMenuReturns() {
		PlayGame play = Robolectric.buildActivity(PlayGame.class).setup().get();
		waitFor(() -> play.mManagerSound != null);
		// The first back press comes before the pause dialog exists; the second, after layout,
		// opens it.
		assertNull(play.mDialogPause);
		play.onBackPressed();
		waitFor(() -> play.isClickButtonPause);
		frames(1);
		play.onBackPressed();
		frames(1.1);
		assertTrue(play.mDialogPause.isShow());
		Item[][] board = board(play);
		dropAt(play, 5, 5);
		// While the game is paused, the drop empties no cell.
		assertEquals(0, countEmpty(board));
		tapCenter(play, field(play.mDialogPause, "btnMenu"));
		assertTrue(play.isFinishing());
		assertStarted(play, MenuGame.class);
	}

	@Test
	public void leavingStopsTheMusicAndComingBackStartsIt() {
		ActivityController<PlayGame> controller = Robolectric.buildActivity(PlayGame.class).setup();
		PlayGame play = controller.get();
		waitFor(() -> play.mManagerSound != null);
		Music music = field(play.mManagerSound, "music");
		waitFor(() -> music.isPlaying());
		controller.pause();
		waitFor(() -> !music.isPlaying());
		controller.resume();
		waitFor(() -> music.isPlaying());
	}
}
