/*
 * Builds a ranking dialog that lists ten stored names and scores and slides it in and out over the
 * menu scene. The constructor puts a full-screen black backdrop on the menu's top layer with a
 * transparent panel inside it, loads the title and OK textures, then lays out the title, the rows
 * read from Database and the OK button. show and hide move the panel with an eased MoveYModifier
 * while fading the backdrop, and start only when no modifier is running on the panel. The two
 * completion flags record which move finished last.
 */
package com.jallalia.brick.block.puzzle.dialog;

import android.util.TypedValue;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.brick.block.puzzle.MenuGame;
import com.jallalia.brick.block.puzzle.base.BaseSprite;
import com.jallalia.brick.block.puzzle.myinterface.IButtonSprite;
import com.jallalia.brick.block.puzzle.play.Database;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class DialogRanking implements IButtonSprite {
	/**
	 * Number of rows drawn; Database seeds and shifts rows indexed 0 to 9.
	 */
	int totalRow = 10;

	MenuGame mMenuGame;
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	VertexBufferObjectManager mVertexBufferObjectManager;

	Rectangle mRectangleBG;
	Rectangle mRectangle;

	/**
	 * The dialog starts hidden, so isHide() is true until show is called.
	 */
	public boolean isHideCompleted = true;
	public boolean isShowCompleted = false;
	/**
	 * Duration in seconds of both the slide and the backdrop fade.
	 */
	float timeShowHide = 1;

	ITextureRegion btnOkTTR;
	BaseSprite btnOk;
	ITextureRegion txtRankingTTR;

	public DialogRanking(MenuGame mMenuGame) {
		this.mMenuGame = mMenuGame;
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		mVertexBufferObjectManager = mMenuGame.getVertexBufferObjectManager();

		mRectangleBG = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
		mRectangleBG.setColor(Color.BLACK);
		// The backdrop starts fully transparent; animationAlpha fades it to 0.9 on show and back
		// to 0 on hide.
		mRectangleBG.setAlpha(0);
		mMenuGame.mRectangleTOP.attachChild(mRectangleBG);

		// The panel starts far above the screen, so it stays out of view until show moves it in.
		mRectangle = new Rectangle(0, -10000, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager) {

			// swallow touches so they don't reach the scene below the dialog
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				return true;
			}
		};

		mRectangle.setColor(Color.TRANSPARENT);
		mRectangleBG.attachChild(mRectangle);
		// Registering the panel lets its onAreaTouched run, so touches inside it stop here.
		mMenuGame.mainScene.registerTouchArea(mRectangle);

		loadResource();
		attach();
	}

	public void loadResource() {
		txtRankingTTR = mMenuGame.loadTextureRegion("Dialog/",
				"txtRanking.png", 447, 67, mListBitmapTextureAtlas);
		btnOkTTR = mMenuGame.loadTextureRegion("Dialog/", "btnOk.png", 309, 95,
				mListBitmapTextureAtlas);
	}

	public void attach() {
		float pX, pY;

		// The title is centred horizontally and placed one and a half of its own heights below the
		// panel top; the rows start 30 pixels under it.
		pX = mRectangle.getWidth() / 2 - txtRankingTTR.getWidth() / 2;
		pY = txtRankingTTR.getHeight() * 1.5f;
		Sprite txtRanking = new Sprite(pX, pY, txtRankingTTR,
				mVertexBufferObjectManager);
		mRectangle.attachChild(txtRanking);

		addList(txtRanking.getY() + txtRanking.getHeight() + 30);

		// space kept free at the bottom for the ad banner
		int PH_ADMOB = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mMenuGame.getResources().getDisplayMetrics());

		// The OK button is centred and sits 5 pixels above the banner space at the bottom of the
		// panel.
		pX = mRectangle.getWidth() / 2 - btnOkTTR.getWidth() / 2;
		pY = mRectangle.getHeight() - btnOkTTR.getHeight() - PH_ADMOB - 5;

		btnOk = new BaseSprite(pX, pY, btnOkTTR, mVertexBufferObjectManager);
		// Touches reach the button only once it is registered, and its callbacks come back to this
		// dialog.
		mMenuGame.mainScene.registerTouchArea(btnOk);
		btnOk.setmIButtonSprite(this);
		mRectangle.attachChild(btnOk);
	}

	public void addList(float pYStart) {
		// Creating Database seeds the default rows if none were stored, so every row read here has
		// a name and a score.
		Database mDatabase = new Database(mMenuGame);

		float pX = 100, pY = pYStart;
		Font mFont = mMenuGame.mManagerFonts.getmScoreFont();

		// Each row places its rank at x 100 and the name 80 pixels to the right of it, with the
		// score right-aligned; the next row is one text height plus 30 lower.
		for (int i = 0; i < totalRow; i++) {
			Text mTextSTT = new Text(pX, pY, mFont, "" + (i + 1),
					mVertexBufferObjectManager);
			mRectangle.attachChild(mTextSTT);

			Text mTextName = new Text(pX + 80, pY, mFont,
					mDatabase.getName(i), mVertexBufferObjectManager);
			mRectangle.attachChild(mTextName);

			Text mTextScore = new Text(0, pY, mFont,
					"" + mDatabase.getScore(i), mVertexBufferObjectManager);
			// For example, a 720-wide panel and a 150-wide score give x = 720 - 150 - 100 = 470,
			// so every score ends 100 pixels from the right edge.
			float pXTmp = mRectangle.getWidth() - mTextScore.getWidth() - 100;
			mTextScore.setX(pXTmp);
			mRectangle.attachChild(mTextScore);

			pY += mTextSTT.getHeight() + 30;
		}
	}

	Text mTextBestScore;
	Text mTextScore;

	@Override
	public Sprite onDown(Sprite mSprite) {
		mMenuGame.mManagerSound.click_button();
		return null;
	}

	@Override
	public Sprite onUp(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onMove(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onClick(Sprite mSprite) {
		// Only the OK button closes the dialog; passing null means no callback runs when the slide
		// ends.
		if (mSprite == btnOk) {
			hide(null);
		}
		return null;
	}

	@Override
	public Sprite onMoveOut(Sprite mSprite) {
		return null;
	}

	public void show(final IClose mIClose) {
		// While a slide is running, a second call is ignored instead of stacking animations.
		if (mRectangle.getEntityModifierCount() <= 0) {
			isHideCompleted = false;
			isShowCompleted = false;

			// The panel starts one panel height above the screen and ends centred vertically;
			// EaseBackOut overshoots slightly before it settles.
			float pY_Start = -mRectangle.getHeight();
			float pY = ConfigScreen.getCenterY() - mRectangle.getHeight() / 2;
			MoveYModifier mYModifier = new MoveYModifier(timeShowHide,
					pY_Start, pY, EaseBackOut.getInstance()) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					// The callback runs before the flags are set, so isShow() is still false
					// inside it.
					if (mIClose != null) {
						mIClose.onClose();
					}

					isShowCompleted = true;
					isHideCompleted = false;
				}
			};
			mRectangle.registerEntityModifier(mYModifier);
			animationAlpha(0, 0.9f);
		}
	}

	public void hide(final IClose mIClose) {
		if (mRectangle.getEntityModifierCount() <= 0) {
			isHideCompleted = false;
			isShowCompleted = false;

			// The panel slides from wherever it is down to the screen bottom, which leaves it
			// below the visible area.
			float pY = ConfigScreen.SCREENHEIGHT;
			MoveYModifier mYModifier = new MoveYModifier(timeShowHide,
					mRectangle.getY(), pY, EaseBackIn.getInstance()) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					if (mIClose != null) {
						mIClose.onClose();
					}

					isHideCompleted = true;
					isShowCompleted = false;
				}
			};
			mRectangle.registerEntityModifier(mYModifier);
			animationAlpha(0.9f, 0);
		}
	}

	public void animationAlpha(float start, float end) {
		AlphaModifier mAlphaModifier = new AlphaModifier(timeShowHide, start,
				end);
		mRectangleBG.registerEntityModifier(mAlphaModifier);
	}

	public boolean isShow() {
		// Both flags are false while a slide runs, so during an animation neither isShow nor
		// isHide returns true.
		if (isShowCompleted == true && isHideCompleted == false) {
			return true;
		}
		return false;
	}

	public boolean isHide() {
		if (isShowCompleted == false && isHideCompleted == true) {
			return true;
		}
		return false;
	}
}
