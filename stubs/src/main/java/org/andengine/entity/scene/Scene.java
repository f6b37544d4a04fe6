// AndEngine stand-in (no drawing): the root entity; it walks its touch areas in the order set,
// passes local coordinates, stops at the first that takes the touch, and with binding on sends
// move and up to the area that took the down.
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private ITouchArea mBoundTouchArea;
	private SpriteBackground mBackground;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public void setBackground(SpriteBackground pBackground) { mBackground = pBackground; }

	public SpriteBackground getBackground() { return mBackground; }

	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }

	public boolean unregisterTouchArea(ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }

	public List<ITouchArea> getTouchAreas() { return mTouchAreas; }

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setOnAreaTouchTraversalFrontToBack() { mOnAreaTouchTraversalBackToFront = false; }

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mTouchAreaBindingOnActionDownEnabled && !pSceneTouchEvent.isActionDown()) {
			ITouchArea bound = mBoundTouchArea;
			if (bound != null) {
				if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
					mBoundTouchArea = null;
				}
				if (onAreaTouchEvent(pSceneTouchEvent, bound)) {
					return true;
				}
			}
		}
		Object[] areas = mTouchAreas.toArray();
		for (int i = 0; i < areas.length; i++) {
			ITouchArea area = (ITouchArea) areas[mOnAreaTouchTraversalBackToFront ? i : areas.length - 1 - i];
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouchEvent(pSceneTouchEvent, area)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		// An untaken touch just returns false here, whereas AndEngine's Scene next offers it to
		// its child scene and its IOnSceneTouchListener, neither of which exists here.
		return false;
	}

	private boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
		float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
