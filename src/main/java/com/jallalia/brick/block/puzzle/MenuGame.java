/*
 * Sets up the menu activity: a fixed portrait 720x1280 screen, the ad banner, sounds, fonts and a
 * transparent top layer. StartScene then builds the menu off the main thread. When that job
 * completes, the ranking dialog is made and the scene is re-sorted. Menu buttons call the public
 * navigation methods here, back opens the exit dialog, and menu music follows the activity's pause
 * and resume.
 */
package com.jallalia.brick.block.puzzle;

import admob.libs.MyLibUtil;
import admob.libs.myinterface.IDoBackGround;
import admob.libs.util.UtilLib;

import android.content.Intent;
import android.view.Gravity;

import com.baselib.myconfig.ConfigScreen;
import com.jallalia.brick.block.puzzle.dialog.DialogMoreAppViewPage;
import com.jallalia.brick.block.puzzle.dialog.DialogRanking;
import com.jallalia.brick.block.puzzle.play.ManagerFonts;
import com.jallalia.brick.block.puzzle.sound.ManagerSound;

import org.andengine.engine.Engine;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.color.Color;

/**
 * Launcher screen. StartScene loads and lays out the menu in a background job; the ranking dialog
 * is made after it, so its touch areas come before the menu's front-to-back.
 */
public class MenuGame extends BaseMainGame {

	public ManagerSound mManagerSound;
	public ManagerFonts mManagerFonts;
	public DialogRanking mDialogRanking;
	/**
	 * Dialogs attach here, above the menu.
	 */
	public Rectangle mRectangleTOP;
	StartScene mStartScene;

	@Override
	protected void onSetContentView() {
		MyLibUtil.setAdmob(true);
		super.onSetContentView();
		addAdmob(Config.keyAdmob, Gravity.BOTTOM);
		MyLibUtil.iniAdmobFullBanner(this, Config.keyAdmobFull);
	}

	@Override
	public void iniConfigScreen() {
		super.iniConfigScreen();
		// StartScene lays out for this fixed 720x1280 portrait layout, as PlayGame does.
		ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
		ConfigScreen.SCREENWIDTH = 720;
		ConfigScreen.SCREENHEIGHT = 1280;
		ConfigScreen.mRatioResolutionPolicy = null;
	}

	@Override
	public void createScene() {
		mManagerSound = new ManagerSound();
		mManagerSound.load(getEngine(), this);
		mManagerSound.music_menu_Play();

		mManagerFonts = new ManagerFonts(this);
		mManagerFonts.loadFont();

		// With binding on, moves and ups go to the area that took the down. Front-to-back
		// traversal lets the topmost area take a touch first, so an open dialog covers the menu
		// below it.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mainScene.setOnAreaTouchTraversalFrontToBack();

		mRectangleTOP = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,
				mVertexBufferObjectManager);
		// Transparent, so this full-screen layer hides nothing until a dialog is attached to it.
		mRectangleTOP.setColor(Color.TRANSPARENT);
		mRectangleTOP.setZIndex(1);
		mainScene.attachChild(mRectangleTOP);

		mStartScene = new StartScene(this);
		// The ranking dialog is made only once the job completes; Harness.startMenu waits for a
		// non-null mDialogRanking as its sign that the menu is ready.
		MyLibUtil.doBackGround(new IDoBackGround() {
			@Override
			public void onDoBackGround(boolean isCancelled) {
				mStartScene.onDoBackGround(isCancelled);
			}

			@Override
			public void onComplelted() {
				mStartScene.onComplelted();
				mDialogRanking = new DialogRanking(MenuGame.this);
				// StartScene attached the menu after mRectangleTOP; sorting puts the dialogs on top.
				mainScene.sortChildren();
			}
		});
	}

	@Override
	public void createResources() {
	}

	@Override
	public Engine getEngie() {
		return mEngine;
	}

	public ManagerSound getmManagerSound() {
		return mManagerSound;
	}

	public void nextPlayGame() {
		startActivity(new Intent(this, PlayGame.class));
	}

	public void showRate() {
		UtilLib.showDetailApp(this, getPackageName());
	}

	public void showDownload() {
		UtilLib.nextMyListAppOnGooglePlay(this, Config.DEVERLOPER);
	}

	public void showShare() {
		Intent mIntent = new Intent(Intent.ACTION_SEND);
		mIntent.setType("text/plain");
		// Shares the app name followed by the store page for this package, offered through a
		// chooser.
		mIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
				+ " https://play.google.com/store/apps/details?id=" + getPackageName());
		startActivity(Intent.createChooser(mIntent, getString(R.string.app_name)));
	}

	@Override
	public void onBackPressed() {
		new DialogMoreAppViewPage(this).show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// mManagerSound is made in createScene, so a pause or resume that comes before the scene
		// exists finds it null.
		if (mManagerSound != null) {
			mManagerSound.music_menu_Stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mManagerSound != null) {
			mManagerSound.music_menu_Play();
		}
	}
}
