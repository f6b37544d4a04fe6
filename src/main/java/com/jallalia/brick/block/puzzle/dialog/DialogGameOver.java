/*
 * Builds a full-screen game-over panel on the game's layer4. A black backdrop with fading alpha
 * holds a transparent panel with a title image, best and current score texts, and new-game and
 * menu buttons. The constructor loads textures before laying out children, because the layout
 * reads their sizes. show() refreshes the texts, stores a higher score as the best, slides the
 * panel into the centre and fades the backdrop in, while hide() slides it off the bottom and fades
 * it out. Button clicks come back here to start a new game or finish the activity.
 */
package com.jallalia.brick.block.puzzle.dialog;

import admob.libs.MyLibUtil;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.brick.block.puzzle.Config;
import com.jallalia.brick.block.puzzle.PlayGame;
import com.jallalia.brick.block.puzzle.base.BaseSprite;
import com.jallalia.brick.block.puzzle.myinterface.IButtonSprite;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class DialogGameOver implements IButtonSprite{

	/**
	 * Seconds used for both the slide and the backdrop fade, so the two finish together.
	 */
	float timeShowHide = 1.0f;
	/**
	 * With isShowCompleted, records which slide last finished; both are false while a slide runs.
	 */
	public boolean isHideCompleted = true;
	public boolean isShowCompleted = false;

	PlayGame mPlayGame;
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	VertexBufferObjectManager mVertexBufferObjectManager;

	Rectangle mRectangleBG;
	/**
	 * Holds every control, so moving it moves them all.
	 */
	Rectangle mRectangle;

	ITextureRegion txtGameOverTTR;
	ITextureRegion btnNewGameTTR;
	ITextureRegion btnMenuTTR;

	BaseSprite btnNewgame;
	BaseSprite btnMenu;
	
	Text mTextBestScore;
	Text mTextScore;

	public DialogGameOver(PlayGame mPlayGame) {

		this.mPlayGame = mPlayGame;

		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();

		mVertexBufferObjectManager = mPlayGame.getVertexBufferObjectManager();

		// background

		mRectangleBG = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT, mVertexBufferObjectManager);
		mRectangleBG.setColor(Color.BLACK);
		mRectangleBG.setAlpha(0.0f);
		
		mPlayGame.layer4.attachChild(mRectangleBG);
		// starts far off screen; show() slides it in
		mRectangle = new Rectangle(0, -10000,
				ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,
				mVertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// swallow touches so they don't reach the game below
				return true;
			}
		};
		mRectangle.setColor(Color.TRANSPARENT);
		mRectangleBG.attachChild(mRectangle);

		// Registering it is what lets the override above receive touches at all.
		mPlayGame.mainScene.registerTouchArea(mRectangle);

		loadResource();

		// add sprite
		attach();

	}

	public void loadResource() {
		txtGameOverTTR = mPlayGame.loadTextureRegion("Dialog/",
				"txtGameOver.png", 530, 67, mListBitmapTextureAtlas);

		btnNewGameTTR = mPlayGame.loadTextureRegion("Dialog/", "btnNewgame.png",
				309, 95, mListBitmapTextureAtlas);
		
		btnMenuTTR = mPlayGame.loadTextureRegion("Dialog/", "btnMenu.png",
				309, 95, mListBitmapTextureAtlas);
		
	}

	public void attach() {

		// Title is centred and sits one and a half of its heights above the quarter line: a
		// 1280-high panel and the 67-high image give y = 320 - 100.5 = 219.5.
		float pX = mRectangle.getWidth() / 2 - txtGameOverTTR.getWidth() / 2;
		float pY = mRectangle.getHeight() / 4 - txtGameOverTTR.getHeight() * 3 / 2;

		Sprite txtGameOver = new Sprite(pX, pY, txtGameOverTTR,
				mVertexBufferObjectManager);
		mRectangle.attachChild(txtGameOver);
		
		
		// The 20 is the Text's maximum character count, so every later setText string must fit
		// within it. The initial best falls back to 0 here but to Config.BEST_SCORE_DEFAULT in
		// show.
		mTextBestScore = new Text(0, 0,
				mPlayGame.mManagerFonts.getmBestScoreFont(), "BEST SCORE : "+mPlayGame.mSharePref.getInt("KeyBestScore", 0), 20,
				mVertexBufferObjectManager);
		mRectangle.attachChild(mTextBestScore);

		pX = mRectangle.getWidth() / 2 - mTextBestScore.getWidth() / 2;
		// Rows stack downward with fixed gaps of 50, 30, 100 and 20 below the previous element.
		pY = txtGameOver.getY() + txtGameOver.getHeight() + 50;

		mTextBestScore.setPosition(pX, pY);
		
		
		
		
		
		mTextScore = new Text(0, 0,
				mPlayGame.mManagerFonts.getmScoreFont(), "YOUR SCORE : "+mPlayGame.currentScore, 20,
				mVertexBufferObjectManager);
		mRectangle.attachChild(mTextScore);

		pX = mRectangle.getWidth() / 2 - mTextScore.getWidth() / 2;
		pY = mTextBestScore.getY() + mTextBestScore.getHeight()+ 30;

		mTextScore.setPosition(pX, pY);
		
		
		pX = mRectangle.getWidth() / 2 - btnNewGameTTR.getWidth() / 2;
		pY = mTextScore.getY() + mTextScore.getHeight()+ 100;

		// Both buttons use the x centred for the new-game texture; both regions are loaded 309
		// wide, so they line up.
		btnNewgame = new BaseSprite(pX, pY,
				btnNewGameTTR, mVertexBufferObjectManager); 
		
		// Each button needs its own touch-area registration, and setting this dialog as listener
		// routes its events to the callbacks below.
		mPlayGame.mainScene.registerTouchArea(btnNewgame);
		btnNewgame.setmIButtonSprite(this);
		mRectangle.attachChild(btnNewgame);
		
		pY = btnNewgame.getY() + btnNewgame.getHeight()+ 20;
		
		btnMenu = new BaseSprite(pX, pY,
				btnMenuTTR, mVertexBufferObjectManager);
		
		mPlayGame.mainScene.registerTouchArea(btnMenu);
		btnMenu.setmIButtonSprite(this);
		mRectangle.attachChild(btnMenu);
		
	}

	@Override
	public Sprite onDown(Sprite mSprite) {

		// Plays the click sound on each press of either button; BaseSprite ignores the returned
		// value.
		mPlayGame.mManagerSound.click_button();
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
		
		// Buttons are told apart by identity.
		if(mSprite == btnNewgame)
		{
			mPlayGame.newGame();
		}
		else
		{
			if(mSprite == btnMenu)
			{
				mPlayGame.finish();
			}
		}
		return null;
	}

	@Override
	public Sprite onMoveOut(Sprite mSprite) {
		return null;
	}

	public void show(final IClose mIClose) {
		// Ignored while the panel still has a modifier, so show and hide cannot overlap; finished
		// modifiers are removed automatically, bringing the count back to zero.
		if (mRectangle.getEntityModifierCount() <= 0) {
			
			int bestScore = mPlayGame.mSharePref.getInt("KeyBestScore", Config.BEST_SCORE_DEFAULT);
			
			// Only a strictly higher score replaces the stored best: with a stored 500, a score of
			// 620 is saved and the first line reads NEW SCORE : 620, while a tie keeps BEST SCORE.
			if(bestScore<mPlayGame.currentScore)
			{
				mPlayGame.mSharePref.set("KeyBestScore", mPlayGame.currentScore);
				mTextBestScore.setText("NEW SCORE : "+mPlayGame.currentScore);
				// Text width changes with the string, so x is re-centred after every setText.
				float pX = mRectangle.getWidth() / 2
						- mTextBestScore.getWidth() / 2;
				
				mTextBestScore.setX(pX);
				
				mTextScore.setText("YOUR SCORE : "+mPlayGame.currentScore);
				pX = mRectangle.getWidth() / 2
						- mTextScore.getWidth() / 2;
				
				mTextScore.setX(pX);
			}
			else
			{
				mTextBestScore.setText("BEST SCORE : "+bestScore);
				
				float pX = mRectangle.getWidth() / 2
						- mTextBestScore.getWidth() / 2;
				
				mTextBestScore.setX(pX);
				mTextScore.setText("YOUR SCORE : "+mPlayGame.currentScore);
				
				pX = mRectangle.getWidth() / 2
						- mTextScore.getWidth() / 2;
				
				mTextScore.setX(pX);
			}
			
			isHideCompleted = false;
			isShowCompleted = false;
			// The slide always starts one panel height above the screen, whatever the panel's
			// current y, and ends centred vertically.
			float pY_Start = -mRectangle.getHeight();
			float pY = ConfigScreen.getCenterY() - mRectangle.getHeight() / 2;

			MoveYModifier mYModifier = new MoveYModifier(timeShowHide,
					pY_Start, pY, EaseBackOut.getInstance()) {

				@Override
				protected void onModifierFinished(IEntity pItem) {
					// The callback and flags are updated only when the slide ends, and a
					// full-screen ad is requested after each completed show.
					super.onModifierFinished(pItem);

					if (mIClose != null) {
						mIClose.onClose();
					}

					isShowCompleted = true;
					isHideCompleted = false;

					// show full banner

					MyLibUtil.showAdMobFullBanner();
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
			// Slides from its current y to just below the bottom edge, where it stays until the
			// next show starts it above the screen again.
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

			animationAlpha(0.9f, 0f);
		}
	}

	public void animationAlpha(float start, float end) {
		AlphaModifier mAlphaModifier = new AlphaModifier(timeShowHide, start,
				end);
		mRectangleBG.registerEntityModifier(mAlphaModifier);

	}

	/**
	 * Both report false mid-slide; before the first show, isHide is true.
	 */
	public boolean isShow() {
		return isShowCompleted && !isHideCompleted;
	}

	public boolean isHide() {
		return !isShowCompleted && isHideCompleted;
	}

}
