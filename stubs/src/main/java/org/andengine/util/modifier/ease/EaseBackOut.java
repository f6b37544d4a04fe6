// AndEngine stand-in: overshoots a little before settling.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static final EaseBackOut INSTANCE = new EaseBackOut();

	public static EaseBackOut getInstance() { return INSTANCE; }

	public float getPercentage(float pSecondsElapsed, float pDuration) {
		return 1 - EaseBackIn.getInstance().getPercentage(pDuration - pSecondsElapsed, pDuration);
	}
}
