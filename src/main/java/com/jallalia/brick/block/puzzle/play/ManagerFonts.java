/*
 * Builds two stroked fonts from the same TrueType asset in the Fonts folder, one for the score and
 * one for the best score, and keeps them for later lookup. loadFont must run once the game's
 * texture, font and asset managers are available, and both font getters return null until then.
 */
package com.jallalia.brick.block.puzzle.play;

import android.graphics.Color;

import com.jallalia.brick.block.puzzle.BaseMainGame;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class ManagerFonts {

	BaseMainGame mGame;
	private static final int FONT_SIZE = 30;
	private Font mScoreFont;
	private Font mBestScoreFont;

	public ManagerFonts(BaseMainGame mGame) {
		this.mGame = mGame;
	}

	public void loadFont() {
		// Sets a static base path on FontFactory, so it also applies to every later FontFactory
		// asset call elsewhere in the game.
		FontFactory.setAssetBasePath("Fonts/");

		ITexture mFontTexture = new BitmapTextureAtlas(
				mGame.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR);

		// Each font gets its own 512 by 512 atlas. The arguments after the size are antialiasing
		// on, a red fill, a stroke width of 1 and a white stroke.
		mScoreFont = FontFactory.createStrokeFromAsset(
				mGame.getFontManager(), mFontTexture,
				mGame.getAssets(), "CLIFF.TTF", FONT_SIZE, true,
				Color.RED, 1, Color.WHITE);
		mScoreFont.load();

		ITexture mFontTextureBest = new BitmapTextureAtlas(
				mGame.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR);
		// Same settings as the score font, except the fill is yellow.
		mBestScoreFont = FontFactory.createStrokeFromAsset(
				mGame.getFontManager(), mFontTextureBest,
				mGame.getAssets(), "CLIFF.TTF", FONT_SIZE, true,
				Color.YELLOW, 1, Color.WHITE);
		mBestScoreFont.load();
	}

	public BaseMainGame getmGame() {
		return mGame;
	}

	public static int getFontSize() {
		return FONT_SIZE;
	}

	public Font getmBestScoreFont() {
		return mBestScoreFont;
	}

	public Font getmScoreFont() {
		return mScoreFont;
	}

}
