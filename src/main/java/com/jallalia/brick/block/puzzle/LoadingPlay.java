/*
 * Black full-screen rectangle used as a loading cover over PlayGame's scene. showLoading attaches
 * it, sorts it on top and fades it in; hideLoading fades it out and detaches it through
 * removeEntity. Both report back through mILoading, so setmILoading must be called before either.
 */
package com.jallalia.brick.block.puzzle;

import com.baselib.myconfig.ConfigScreen;
import com.jallalia.brick.block.puzzle.myinterface.ILoading;
import com.jallalia.brick.block.puzzle.object.ObjectJewelsDeluxe;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.color.Color;

/**
 * Full-screen loading cover above the game: it fades in, tells showLoadingCompleted, and once
 * hidden fades out, leaves the scene and tells closeLoadingCompleted.
 */
public class LoadingPlay extends ObjectJewelsDeluxe {
	/** Above the four layers (z-index 0), so it stays on top when PlayGame sorts the scene. */
	static final int Z_INDEX_LOADING = 100;
	/**
	 * Each fade runs for 0.3 s, so with animation the callback comes that long after the call.
	 */
	float timeShowHide = 0.3f;
	ILoading mILoading;
	Rectangle mRectangle;

	public LoadingPlay(PlayGame mGame) {
		super(mGame);
		mRectangle = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT,
				mGame.getVertexBufferObjectManager());
		mRectangle.setColor(Color.BLACK);
		mRectangle.setZIndex(Z_INDEX_LOADING);
	}

	public void setmILoading(ILoading mILoading) {
		this.mILoading = mILoading;
	}

	/** With isAnimation the cover fades in first; either way showLoadingCompleted follows once it shows. */
	public void showLoading(boolean isAnimation) {
		mMainGame.mainScene.attachChild(mRectangle);
		// Without the sort the cover would draw in attach order, not by its z-index of 100.
		mMainGame.mainScene.sortChildren();
		fade(isAnimation, 0, 1, new Runnable() {
			@Override
			public void run() {
				mILoading.showLoadingCompleted();
			}
		});
	}

	public void hideLoading(boolean isAnimation) {
		fade(isAnimation, 1, 0, new Runnable() {
			@Override
			public void run() {
				mMainGame.removeEntity(mRectangle);
				mILoading.closeLoadingCompleted();
			}
		});
	}

	/**
	 * Both branches run onFinished exactly once: at once on the calling thread when isAnimation is
	 * false, otherwise when the alpha modifier completes.
	 */
	void fade(boolean isAnimation, float start, float end, final Runnable onFinished) {
		if (!isAnimation) {
			mRectangle.setAlpha(end);
			onFinished.run();
			return;
		}
		mRectangle.registerEntityModifier(new AlphaModifier(timeShowHide, start, end) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				onFinished.run();
			}
		});
	}
}
