// AndEngine stand-in: a touch in scene coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final float mX, mY;
	private final int mAction;

	/**
	 * Events are built directly and keep no MotionEvent, whereas AndEngine obtains pooled events
	 * through TouchEvent.obtain and offers getMotionEvent.
	 */
	public TouchEvent(float pX, float pY, int pAction) {
		mX = pX;
		mY = pY;
		mAction = pAction;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public int getAction() { return mAction; }

	public boolean isActionDown() { return mAction == MotionEvent.ACTION_DOWN; }

	public boolean isActionUp() { return mAction == MotionEvent.ACTION_UP; }

	public boolean isActionMove() { return mAction == MotionEvent.ACTION_MOVE; }

	public boolean isActionCancel() { return mAction == MotionEvent.ACTION_CANCEL; }

	public boolean isActionOutside() { return mAction == MotionEvent.ACTION_OUTSIDE; }
}
