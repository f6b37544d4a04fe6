/*
 * Loads the play screen's images through the main game's loadTextureRegion helper and hands them
 * out through getters. The constructor only prepares the two atlas lists and the vertex buffer
 * manager. loadResource must run before any getter, since every region field stays null until
 * then. All images come from the Play folder, and every load call receives the same bitmap atlas
 * list, so one list is shared across all of them.
 */
package com.jallalia.brick.block.puzzle.play;

import com.jallalia.brick.block.puzzle.PlayGame;
import com.jallalia.brick.block.puzzle.object.ObjectJewelsDeluxe;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The object in the Play Game
 */
public class ManagerResourcePlay extends ObjectJewelsDeluxe {

	ITextureRegion bgGridTTR, bgGridCurrentTTR, bgGridNextTTR,
			bgVienTTR, txtNextTTR, btnPauseTTR, iconCupTTR, brickBgTTR,
			brickDiamondTTR, newScoreTTR;
	/**
	 * Holds one region per item image. Its length of 7 drives the loading loop, so changing it
	 * changes how many item files are read.
	 */
	ITextureRegion[] itemTTR = new ITextureRegion[7]; // 7 item
	ITextureRegion txtScoreTTR;
	/**
	 * Only the bitmap list is passed to loadTextureRegion here. The buildable list is created in
	 * the constructor but not filled by this class.
	 */
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	ArrayList<BuildableBitmapTextureAtlas> mListBuildableBitmapTextureAtlas;
	VertexBufferObjectManager mVertexBufferObjectManager;

	/**
	 * The PlayGame goes to the superclass, and the load calls reach the game through the inherited
	 * mMainGame. The vertex buffer manager is captured here once.
	 */
	public ManagerResourcePlay(PlayGame playGame) {
		super(playGame);
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		mListBuildableBitmapTextureAtlas = new ArrayList<BuildableBitmapTextureAtlas>();
		mVertexBufferObjectManager = playGame.getVertexBufferObjectManager();
	}

	// Load tal ca hinh anh trong game
	public void loadResource() {
		
		// Each region passes two size values per image, for example 686 and 803 for the grid
		// background. The tile-sized images, such as the bricks and items, all use 55 by 55.
		bgGridTTR = mMainGame.loadTextureRegion("Play/", "bgGrid.png", 686, 803,
				mListBitmapTextureAtlas);
		bgGridCurrentTTR = mMainGame.loadTextureRegion("Play/", "bgGridCurrent.png",
				55, 55, mListBitmapTextureAtlas);
		bgGridNextTTR = mMainGame.loadTextureRegion("Play/", "bgGridNext.png", 35,
				35, mListBitmapTextureAtlas);
		bgVienTTR =mMainGame.loadTextureRegion("Play/", "bgVien.png", 235,
				235, mListBitmapTextureAtlas);
		txtNextTTR = mMainGame.loadTextureRegion("Play/", "txtNext.png", 88,
				25, mListBitmapTextureAtlas);
		txtScoreTTR = mMainGame.loadTextureRegion("Play/", "txtScore.png", 107,
				26, mListBitmapTextureAtlas);

		btnPauseTTR =mMainGame.loadTextureRegion("Play/", "btnPause.png", 65,
				69, mListBitmapTextureAtlas);
		iconCupTTR = mMainGame.loadTextureRegion("Play/", "iconCup.png", 50,
				58, mListBitmapTextureAtlas);
		brickBgTTR = mMainGame.loadTextureRegion("Play/", "brickBg.png", 55, 55,
				mListBitmapTextureAtlas);
		
		brickDiamondTTR =mMainGame.loadTextureRegion("Play/", "brickDiamond.png", 55,
				55, mListBitmapTextureAtlas);
		newScoreTTR = mMainGame.loadTextureRegion("Play/", "newScore.png", 357,
				313, mListBitmapTextureAtlas);

		// Builds the file names item0.png through item6.png from the loop index and fills itemTTR
		// in the same order, so index 0 maps to item0.png.
		for (int i = 0; i < itemTTR.length; i++) {
			itemTTR[i] =mMainGame.loadTextureRegion("Play/", "item" + i + ".png",
					55, 55, mListBitmapTextureAtlas);
		}

	}

	public ITextureRegion getTxtScoreTTR() {
		return txtScoreTTR;
	}

	public ITextureRegion getBtnPauseTTR() {
		return btnPauseTTR;
	}

	/**
	 * Returns the array itself, not a copy, so a caller that writes into it changes what later
	 * callers see.
	 */
	public ITextureRegion[] getItemTTR() {
		return itemTTR;
	}

	public ITextureRegion getBgGridTTR() {
		return bgGridTTR;
	}

	public ITextureRegion getBgGridCurrentTTR() {
		return bgGridCurrentTTR;
	}

	public ITextureRegion getBgGridNextTTR() {
		return bgGridNextTTR;
	}

	public ITextureRegion getBgVienTTR() {
		return bgVienTTR;
	}

	public ITextureRegion getTxtNextTTR() {
		return txtNextTTR;
	}

	public ITextureRegion getIconCupTTR() {
		return iconCupTTR;
	}

	public ITextureRegion getBrickBgTTR() {
		return brickBgTTR;
	}

	public ITextureRegion getBrickDiamondTTR() {
		return brickDiamondTTR;
	}

	public ITextureRegion getNewScoreTTR() {
		return newScoreTTR;
	}

}
