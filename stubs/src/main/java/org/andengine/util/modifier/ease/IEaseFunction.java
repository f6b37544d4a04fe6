// AndEngine stand-in: maps elapsed time to a share of a modifier's way.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
