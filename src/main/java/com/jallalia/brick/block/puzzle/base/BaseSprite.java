/*
 * Turns a plain sprite into a press-able button that grows on press, shrinks on release or when
 * the touch leaves its edge, and reports events to an optional listener. Unlike the animated
 * variant, it sends onClick before onUp on release. It also stops claiming move events once the
 * finger has left, so other touch areas can take them.
 */
package com.jallalia.brick.block.puzzle.base;

import com.jallalia.brick.block.puzzle.myinterface.IButtonSprite;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseSprite extends Sprite {

	IButtonSprite mIButtonSprite;
	boolean isUp = true;
	/**
	 * Sizes the sprite explicitly instead of taking the texture region's size.
	 */
	public BaseSprite(float pX, float pY, float width, float height,ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, width, height, pTextureRegion, pVertexBufferObjectManager);
	}
	
	public BaseSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) {

			animation(1.0f, 1.2f);
			isUp = true;

			if(mIButtonSprite!=null)
			{
				mIButtonSprite.onDown(this);
			}
		} else {
			if (pSceneTouchEvent.isActionUp()) {
				// A click fires only if no move has crossed the edge since the last down; onUp
				// follows on every release.
				if (isUp) {
					if(mIButtonSprite!=null)
					{
						mIButtonSprite.onClick(this);
					}
					animation(1.2f, 1.0f);
				}
				if(mIButtonSprite!=null)
				{
					mIButtonSprite.onUp(this);
				}
			} else {
				if (pSceneTouchEvent.isActionMove()) {

					// Touch moved off the sprite's edge: cancel the pressed state
					if (pTouchAreaLocalX < 1
							|| pTouchAreaLocalX > getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > getHeight() - 1) {
						if(mIButtonSprite!=null)
						{
							mIButtonSprite.onMoveOut(this);
						}
						// isUp gates the shrink, so it happens once per press even when several
						// moves land outside.
						if (isUp) {
							animation(1.2f, 1.0f);
						}
						isUp = false;
						// Returning false lets the scene offer this move to other touch areas, and
						// onMove is not sent for it.
						return false;

					}
					// Reached only for moves inside the inset border.
					if(mIButtonSprite!=null)
					{
						mIButtonSprite.onMove(this);
					}
				} else {
					if (pSceneTouchEvent.isActionOutside()) {

					}
				}
			}
		}

		return true;
	}

	

	public IButtonSprite getmIButtonSprite() {
		return mIButtonSprite;
	}


	public void setmIButtonSprite(IButtonSprite mIButtonSprite) {
		this.mIButtonSprite = mIButtonSprite;
	}


	/**
	 * Each call registers a new 0.05 s scale tween from start to end.
	 */
	public void animation(float start, float end) {

		float pDuration = 0.05f;
		ScaleModifier mScaleModifier = new ScaleModifier(pDuration, start, end);
		this.registerEntityModifier(mScaleModifier);

	}
}
