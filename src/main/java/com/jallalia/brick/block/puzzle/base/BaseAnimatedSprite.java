/*
 * Turns a tiled animated sprite into a press-able button that grows on press, shrinks on release
 * and forwards down, up, click, move and move-out events to an optional listener. A flag tracks
 * whether the current press is still valid. A drag past the edge clears the flag, so releasing
 * after leaving the sprite sends onUp but no onClick.
 */
package com.jallalia.brick.block.puzzle.base;

import com.jallalia.brick.block.puzzle.myinterface.IButtonAnimatedSprite;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseAnimatedSprite extends AnimatedSprite {

	/**
	 * Optional listener; each callback is skipped while it is null.
	 */
	IButtonAnimatedSprite mIButtonAnimatedSprite;
	/**
	 * True while the current press can still become a click; set on down, cleared once a move
	 * crosses the edge.
	 */
	boolean isUp = true;
	public BaseAnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) {

			// Grows from 1.0 to 1.2. The release and move-out paths shrink 1.2 back to 1.0 only
			// while isUp is set, so each grow is undone once.
			animation(1.0f, 1.2f);
			isUp = true;
			if(mIButtonAnimatedSprite!=null)
			{
				mIButtonAnimatedSprite.onDown(this);
			}
		} else {
			// On this class onUp is sent before onClick, on every release, whether or not the
			// press was cancelled.
			if (pSceneTouchEvent.isActionUp()) {
				if(mIButtonAnimatedSprite!=null)
				{
					mIButtonAnimatedSprite.onUp(this);
				}
				if (isUp) {
					if(mIButtonAnimatedSprite!=null)
					{
						mIButtonAnimatedSprite.onClick(this);
					}
					animation(1.2f, 1.0f);
				}
			} else {
				if (pSceneTouchEvent.isActionMove()) {

					// Touch moved off the sprite's edge: cancel the pressed state
					if (pTouchAreaLocalX < 1
							|| pTouchAreaLocalX > getWidth() - 1
							|| pTouchAreaLocalY < 1
							|| pTouchAreaLocalY > getHeight() - 1) {
						
						if(mIButtonAnimatedSprite!=null)
						{
							mIButtonAnimatedSprite.onMoveOut(this);
						}
						// The shrink happens only on the first exit; later moves outside find isUp
						// false and leave the scale alone.
						if (isUp) {
							animation(1.2f, 1.0f);
						}
						isUp = false;

					}
					// onMove is sent for every move event, inside the edge or not.
					if(mIButtonAnimatedSprite!=null)
					{
						mIButtonAnimatedSprite.onMove(this);
					}
				} else {
					if (pSceneTouchEvent.isActionOutside()) {

					}
				}
			}
		}

		// Claims every event, including moves that have left the edge.
		return true;
	}

	public IButtonAnimatedSprite getmIButtonAnimatedSprite() {
		return mIButtonAnimatedSprite;
	}

	public void setmIButtonAnimatedSprite(IButtonAnimatedSprite mIButtonAnimatedSprite) {
		this.mIButtonAnimatedSprite = mIButtonAnimatedSprite;
	}

	/**
	 * Each call registers a new 0.05 s scale tween from start to end alongside any modifiers
	 * already on the sprite.
	 */
	public void animation(float start, float end) {

		float pDuration = 0.05f;
		ScaleModifier mScaleModifier = new ScaleModifier(pDuration, start, end);
		this.registerEntityModifier(mScaleModifier);

	}
}
