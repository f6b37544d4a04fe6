/*
 * Test helpers that run PlayGame and MenuGame as a user would. They start a screen and wait for
 * its background setup, advance the main looper's clock, turn scene coordinates into touches on
 * the engine's view, and place the current piece by its anchor cell. Board access and private
 * fields go through reflection by field name.
 */
package com.jallalia.brick.block.puzzle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.graphics.Point;

import com.jallalia.brick.block.puzzle.play.Item;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.robolectric.Robolectric;

/**
 * Drives the app as a user would: starts screens, runs frames, touches the engine's view.
 */
class Harness {

	static MenuGame startMenu() {
		final MenuGame menu = Robolectric.buildActivity(MenuGame.class).setup().get();
		waitFor(() -> menu.mDialogRanking != null);
		return menu;
	}

	static PlayGame startPlay() {
		final PlayGame play = Robolectric.buildActivity(PlayGame.class).setup().get();
		// isClickButtonPause serves as the sign that the play screen is laid out; one more second
		// of frames runs before any touch.
		waitFor(() -> play.isClickButtonPause);
		frames(1);
		return play;
	}

	/** Runs the main looper for this many seconds of frames. */
	static void frames(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Lets background threads and frames run until the condition holds. */
	static void waitFor(BooleanSupplier condition) {
		// Runs up to 1000 rounds of 20 ms of frames plus 10 ms of real sleep, which gives
		// background threads time to run. The final assert fails if the condition never held.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			frames(0.02);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** Sends a touch at scene coordinates (720x1280) to the engine's view. */
	static void touch(Activity activity, int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Scales from the 720x1280 scene to the view's size: on a view 360 pixels wide, scene x
		// 720 becomes 360.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x * view.getWidth() / 720f,
				y * view.getHeight() / 1280f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Lifts the current piece with a touch and lets go where its anchor cell lies over board cell (row, column). */
	static void dropAt(PlayGame play, int row, int column) {
		float[] point = hoverAt(play, row, column);
		touch(play, MotionEvent.ACTION_UP, point[0], point[1]);
	}

	/** Lifts the current piece and moves it until its anchor cell lies over board cell (row, column). */
	static float[] hoverAt(PlayGame play, int row, int column) {
		Rectangle piece = field(play.mManagerItem, "mRectangleItemCurrent");
		Entity anchor = piece.getChildByIndex(0);
		// Board cell (row, column) has its left edge at XStart + 55 * column. Subtracting the
		// anchor's offset inside the piece and adding half the piece's width gives the finger's x.
		// With column 2, anchor x 0 and a piece 110 wide, x is XStart + 165.
		float x = Config.XStart + Config.PWHITEM * column - anchor.getX() + piece.getWidth() / 2;
		float y = Config.YStart + Config.PWHITEM * row - anchor.getY() + piece.getHeight() * 1.2f;
		touch(play, MotionEvent.ACTION_DOWN, 360, 1200);
		touch(play, MotionEvent.ACTION_MOVE, x, y);
		return new float[] { x, y };
	}

	/** The board cells that the current piece covers with its anchor over (row, column). */
	static List<Point> cellsCovered(PlayGame play, int row, int column) {
		Rectangle piece = field(play.mManagerItem, "mRectangleItemCurrent");
		// Each piece cell's user data is a Point with the row in x and the column in y. Offsets
		// from the anchor, child 0, are added to (row, column): cells (0,1), (1,0) and (1,1) over
		// (5,5) give (5,5), (6,4) and (6,5).
		Point anchor = (Point) piece.getChildByIndex(0).getUserData();
		List<Point> cells = new ArrayList<Point>();
		for (int i = 0; i < piece.getChildCount(); i++) {
			Point cell = (Point) piece.getChildByIndex(i).getUserData();
			cells.add(new Point(row + cell.x - anchor.x, column + cell.y - anchor.y));
		}
		return cells;
	}

	static Item[][] board(PlayGame play) {
		return field(play.mManagerItem, "brickDiamondMatrix");
	}

	/** Empties a board cell as a drop does, through the game's own removeEntity. */
	static void empty(PlayGame play, int row, int column) {
		Item[][] board = board(play);
		play.removeEntity(board[row][column]);
		board[row][column] = null;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the object's own runtime class, so inherited fields
			// are not found.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
