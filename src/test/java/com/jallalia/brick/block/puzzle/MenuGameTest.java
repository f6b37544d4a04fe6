/*
 * Checks the launcher under Robolectric: menu layout and touch areas, the play button, the sound
 * toggle kept across screens, the ranking dialog blocking the menu, store and share intents, the
 * more-app icons and the exit dialog. Each test starts a fresh menu through Harness and reads
 * started intents from the activity's shadow.
 */
package com.jallalia.brick.block.puzzle;

import static com.jallalia.brick.block.puzzle.Harness.field;
import static com.jallalia.brick.block.puzzle.Harness.frames;
import static com.jallalia.brick.block.puzzle.Harness.startMenu;
import static com.jallalia.brick.block.puzzle.Harness.tap;
import static com.jallalia.brick.block.puzzle.Harness.touch;
import static com.jallalia.brick.block.puzzle.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.jallalia.brick.block.puzzle.dialog.DialogMoreAppViewPage;
import com.jallalia.brick.block.puzzle.dialog.DialogRanking;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuGameTest {

	static void tapCenter(Activity activity, Entity entity) {
		// Entity x and y are relative to the parent, so this hits the right spot only for entities
		// whose parents sit at the scene origin.
		tap(activity, entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	static Music menuMusic(MenuGame menu) {
		return field(menu.mManagerSound, "music_menu");
	}

	static String nextStartedUri(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing was started, so asserting null shows that a tap opened
		// nothing.
		return intent == null ? null : intent.getDataString();
	}

	@Test
	public void menuOpensWithItsButtonsIconsAndMusic() {
		MenuGame menu = startMenu();
		StartScene start = menu.mStartScene;
		Rectangle main = field(start, "mRectangle_Main");
		// Of the 12 children of the main panel, indexes 7 to 11 are the five more-app icons,
		// spaced 140 apart from x 20: at 20, 160, 300, 440 and 580.
		assertEquals(12, main.getChildCount());
		assertEquals(389, start.btnPlay_SP.getY(), 0.01);
		assertEquals(839, start.btnRanking_SP.getY(), 0.01);
		for (int i = 0; i < 5; i++) {
			Entity icon = main.getChildByIndex(7 + i);
			assertEquals(20 + 140 * i, icon.getX(), 0.01);
			assertEquals(972, icon.getY(), 0.01);
			assertTrue(menu.mainScene.getTouchAreas().contains(icon));
		}
		for (Entity button : new Entity[] { start.btnPlay_SP, start.btnRanking_SP, start.btnRate_SP,
				start.btnSound_SP, start.btnLike_SP, start.btnShare_SP }) {
			// Every button is a child of the main panel and is registered for touches.
			assertTrue(main == button.getParent() && menu.mainScene.getTouchAreas().contains(button));
		}
		frames(2);
		// After 2 s the title has moved down past y 30.
		assertTrue(start.brickBlockPuzzle_SP.getY() > 30);
		waitFor(() -> menuMusic(menu).isPlaying());
	}

	@Test
	public void playOpensTheGame() {
		MenuGame menu = startMenu();
		tapCenter(menu, menu.mStartScene.btnPlay_SP);
		assertEquals(PlayGame.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void soundFlipsOffAndOnAndIsKept() {
		MenuGame menu = startMenu();
		tapCenter(menu, menu.mStartScene.btnSound_SP);
		// Tile 1 shows sound off, and tile 0 shows it on.
		assertEquals(1, menu.mStartScene.btnSound_SP.getCurrentTileIndex());
		waitFor(() -> !menuMusic(menu).isPlaying());

		MenuGame second = startMenu();
		// A new menu and a new play screen read the setting back: tile 1, getSound false and the
		// game music silent.
		assertEquals(1, second.mStartScene.btnSound_SP.getCurrentTileIndex());
		assertFalse(second.mManagerSound.getSound());
		PlayGame play = Harness.startPlay();
		assertFalse(play.mManagerSound.getSound());
		assertFalse(((Music) field(play.mManagerSound, "music")).isPlaying());
		tapCenter(second, second.mStartScene.btnSound_SP);
		assertEquals(0, second.mStartScene.btnSound_SP.getCurrentTileIndex());
		waitFor(() -> menuMusic(second).isPlaying());
		// The last menu made here confirms that the on state was kept too.
		assertTrue(startMenu().mManagerSound.getSound());
	}

	@Test
	public void rankingSlidesInWithTheTopTenAndKeepsTouchesFromTheMenu() {
		MenuGame menu = startMenu();
		tapCenter(menu, menu.mStartScene.btnRanking_SP);
		frames(1.2);
		DialogRanking ranking = menu.mDialogRanking;
		assertTrue(ranking.isShow());
		Rectangle panel = field(ranking, "mRectangle");
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < panel.getChildCount(); i++) {
			if (panel.getChildByIndex(i) instanceof Text) {
				texts.add(((Text) panel.getChildByIndex(i)).getText().toString());
			}
		}
		for (int i = 1; i <= 10; i++) {
			// The default list holds Player i with a score of (11 - i) * 1000, so Player1 has
			// 10000 and Player10 has 1000.
			assertTrue(texts.contains("Player" + i) && texts.contains("" + (11 - i) * 1000));
		}

		tapCenter(menu, menu.mStartScene.btnPlay_SP);
		// With the ranking up, tapping Play starts nothing: the dialog's touch areas were
		// registered after the menu's and are tried first front-to-back.
		assertNull(shadowOf(menu).getNextStartedActivity());

		tapCenter(menu, field(ranking, "btnOk"));
		frames(1.2);
		assertTrue(ranking.isHide());
		// The ranking can be reopened once it has been hidden.
		tapCenter(menu, menu.mStartScene.btnRanking_SP);
		frames(1.2);
		assertTrue(ranking.isShow());
	}

	@Test
	public void rateLikeAndShareStartTheirIntents() {
		MenuGame menu = startMenu();
		tapCenter(menu, menu.mStartScene.btnRate_SP);
		// Rate opens the store details page for this app's own package; Like opens the developer's
		// list.
		assertEquals("market://details?id=com.jallalia.brick.block.puzzle", nextStartedUri(menu));
		tapCenter(menu, menu.mStartScene.btnLike_SP);
		assertEquals("market://search?q=pub:" + Config.DEVERLOPER, nextStartedUri(menu));
		tapCenter(menu, menu.mStartScene.btnShare_SP);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.jallalia.brick.block.puzzle"));
	}

	@Test
	public void moreAppIconsOpenTheirOwnStorePagesAndADragOffCancels() {
		MenuGame menu = startMenu();
		Rectangle main = field(menu.mStartScene, "mRectangle_Main");
		tapCenter(menu, main.getChildByIndex(7));
		assertEquals("market://details?id=com.puzzlegameapps.treasurehunter", nextStartedUri(menu));
		tapCenter(menu, main.getChildByIndex(11));
		assertEquals("market://details?id=com.puzzlegameapps.brickpuzzlegame", nextStartedUri(menu));

		Entity icon = main.getChildByIndex(8);
		// Pressing 60 px inside the icon and lifting 160 px higher, outside it, opens nothing.
		touch(menu, MotionEvent.ACTION_DOWN, icon.getX() + 60, icon.getY() + 60);
		touch(menu, MotionEvent.ACTION_MOVE, icon.getX() + 60, icon.getY() - 100);
		touch(menu, MotionEvent.ACTION_UP, icon.getX() + 60, icon.getY() - 100);
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	static void press(View button) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Events land at (2, 2) in the button's own coordinates, which is inside any button at
			// least 3 px wide.
			MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, 2, 0);
			button.dispatchTouchEvent(event);
		}
	}

	@Test
	public void backShowsTheExitDialogWithPagesThatMoveOn() {
		MenuGame menu = startMenu();
		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DialogMoreAppViewPage && dialog.isShowing());
		ViewPager pager = dialog.findViewById(R.id.view_pager);
		// The pager has four pages, and after 3.1 s it has moved on to page 1 by itself.
		assertEquals(4, pager.getAdapter().getCount());
		frames(3.1);
		assertEquals(1, pager.getCurrentItem());
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Clicking each page view opens a store details page.
			pager.getChildAt(i).performClick();
			assertTrue(nextStartedUri(menu).startsWith("market://details?id=com.puzzlegameapps."));
		}

		press(dialog.findViewById(R.id.btn_rate));
		assertEquals("market://details?id=com.jallalia.brick.block.puzzle", nextStartedUri(menu));
		press(dialog.findViewById(R.id.btn_no));
		assertFalse(dialog.isShowing());
		frames(3.1);
		// Once the dialog is closed, the pager stays on page 1 however long frames run.
		assertEquals(1, pager.getCurrentItem());

		menu.onBackPressed();
		Dialog again = ShadowDialog.getLatestDialog();
		// Every back press makes a new exit dialog, and its yes button finishes the menu.
		assertNotEquals(dialog, again);
		frames(0.1);
		press(again.findViewById(R.id.btn_yes));
		assertTrue(menu.isFinishing());
	}
}
