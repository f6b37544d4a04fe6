/*
 * A pause overlay built from AndEngine entities: a full-screen black rectangle on layer4 that
 * fades, holding a transparent panel that slides down to the center and later slides out below the
 * screen. The constructor loads three button textures and stacks the buttons on the panel,
 * registering each with the main scene for touches and routing their callbacks here. onClick maps
 * continue to hide, new game to PlayGame.newGame and menu to PlayGame.finish. show and hide do
 * nothing while the panel still has a modifier running. The two flags record which animation
 * finished last.
 */
package com.jallalia.brick.block.puzzle.dialog;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IClose;
import com.jallalia.brick.block.puzzle.PlayGame;
import com.jallalia.brick.block.puzzle.base.BaseSprite;
import com.jallalia.brick.block.puzzle.myinterface.IButtonSprite;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class DialogPause implements IButtonSprite
{
	/**
	 * Length of each slide and fade, in seconds, as AndEngine modifiers take it.
	 */
	float timeShowHide = 1;
	/**
	 * Both flags are false while a slide runs. Initially isHide() is true.
	 */
	public boolean isHideCompleted = true;
	public boolean isShowCompleted = false;
	PlayGame mPlayGame;
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	ITextureRegion btnContinueTTR,btnNewGameTTR,btnMenuTTR;
	BaseSprite btnContinue,btnNewgame,btnMenu;
	VertexBufferObjectManager mVertexBufferObjectManager;
	Rectangle mRectangle;
	Rectangle mRectangleBG;
	public DialogPause(final PlayGame mPlayGame)
	{
		this.mPlayGame = mPlayGame;
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		mVertexBufferObjectManager = mPlayGame.getVertexBufferObjectManager();
		mRectangleBG = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,mVertexBufferObjectManager);
		mRectangleBG.setColor(Color.BLACK);
		mRectangleBG.setAlpha(0f);
		mPlayGame.layer4.attachChild(mRectangleBG);
		// Starts far above the screen until show runs. Its touch handler reports every touch
		// inside it as handled.
		mRectangle = new Rectangle(0, -10000, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,mVertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		mRectangle.setColor(Color.TRANSPARENT);
		mRectangleBG.attachChild(mRectangle);
		mPlayGame.mainScene.registerTouchArea(mRectangle);
		loadResource();
		attach();
	}
	public void loadResource()
	{
		// Each button image is 309x95, and its atlas is added to mListBitmapTextureAtlas.
		btnContinueTTR = mPlayGame.loadTextureRegion("Dialog/", "btnContinue.png", 309, 95, mListBitmapTextureAtlas);
		btnNewGameTTR = mPlayGame.loadTextureRegion("Dialog/", "btnNewgame.png", 309, 95, mListBitmapTextureAtlas);
		btnMenuTTR = mPlayGame.loadTextureRegion("Dialog/", "btnMenu.png", 309, 95, mListBitmapTextureAtlas);
	}
	public void attach()
	{
		// Buttons share one x that centers them on the panel. Continue is centered vertically.
		float pX = mRectangle.getWidth() / 2 - btnContinueTTR.getWidth() / 2;
		float pY = mRectangle.getHeight()/ 2 - btnContinueTTR.getHeight() / 2;

		btnContinue = new BaseSprite(pX, pY, btnContinueTTR, mVertexBufferObjectManager);
		mPlayGame.mainScene.registerTouchArea(btnContinue);
		btnContinue.setmIButtonSprite(this);
		mRectangle.attachChild(btnContinue);

		// New game sits 20 px below continue, and menu sits a further 100 px below new game.
		pY = btnContinue.getY() + btnContinue.getHeight() + 20;

		btnNewgame = new BaseSprite(pX, pY, btnNewGameTTR, mVertexBufferObjectManager);
		mPlayGame.mainScene.registerTouchArea(btnNewgame);
		btnNewgame.setmIButtonSprite(this);
		mRectangle.attachChild(btnNewgame);

		pY = btnNewgame.getY() + btnNewgame.getHeight() + 100;

		btnMenu = new BaseSprite(pX, pY, btnMenuTTR, mVertexBufferObjectManager);
		mPlayGame.mainScene.registerTouchArea(btnMenu);
		btnMenu.setmIButtonSprite(this);
		mRectangle.attachChild(btnMenu);
	}
	@Override
	public Sprite onDown(Sprite mSprite)
	{
		// Only plays the click sound; the action waits for onClick.
		mPlayGame.mManagerSound.click_button();
		return null;
	}
	@Override
	public Sprite onUp(Sprite mSprite)
	{
		return null;
	}
	@Override
	public Sprite onMove(Sprite mSprite)
	{
		return null;
	}
	@Override
	public Sprite onClick(Sprite mSprite)
	{
		if (mSprite == btnContinue){
			// Continue slides the panel away without a callback.
			hide(null);
		}
		else if (mSprite == btnNewgame){
			mPlayGame.newGame();
		}
		else if (mSprite == btnMenu){
			mPlayGame.finish();
		}
		return null;
	}
	@Override
	public Sprite onMoveOut(Sprite mSprite)
	{
		return null;
	}
	public void  show(final IClose mIClose)
	{
		// Ignores the call while any modifier on the panel is running, so a show and a hide never
		// overlap.
		if (mRectangle.getEntityModifierCount() <= 0) 
		{
			isHideCompleted = false;
			isShowCompleted = false;
			// The panel slides from one panel height above the top to centered. For example, on an
			// 800 px screen it moves from -800 to getCenterY() - 400.
			float pY_Start = -mRectangle.getHeight();
			float pY = ConfigScreen.getCenterY() - mRectangle.getHeight() / 2;
			MoveYModifier mYModifier = new MoveYModifier(timeShowHide,pY_Start, pY, EaseBackOut.getInstance()) 
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);
					// The callback runs before the flags change, so isShow() is still false inside
					// it.
					if (mIClose != null)
						mIClose.onClose();
					isShowCompleted = true;
					isHideCompleted = false;
				}
			};
			mRectangle.registerEntityModifier(mYModifier);
			animationAlpha(0, 0.9f);
		}
	}
	public void  hide(final IClose mIClose)
	{
		if (mRectangle.getEntityModifierCount() <= 0) 
		{
			isHideCompleted = false;
			isShowCompleted = false;
			// The panel slides from wherever it is to just below the screen; the next show starts
			// again from above.
			float pY = ConfigScreen.SCREENHEIGHT;
			MoveYModifier mYModifier = new MoveYModifier(timeShowHide,mRectangle.getY(), pY, EaseBackIn.getInstance()) 
			{
				@Override
				protected void onModifierFinished(IEntity pItem) 
				{
					super.onModifierFinished(pItem);
					if(mIClose!=null)mIClose.onClose();
					isHideCompleted =  true;
					isShowCompleted = false;
				}
			};
			mRectangle.registerEntityModifier(mYModifier);
			animationAlpha(0.9f, 0);
		}
	}
	public void animationAlpha(float start, float end)
	{
		// Fades the black background over the same time as the slide, between 0 and 0.9 alpha.
		AlphaModifier mAlphaModifier = new AlphaModifier(timeShowHide, start, end);
		mRectangleBG.registerEntityModifier(mAlphaModifier);
	}
	public boolean isShow()
	{
		return isShowCompleted && !isHideCompleted;
	}
	public boolean isHide()
	{
		return !isShowCompleted && isHideCompleted;
	}
	
}
