// AndEngine stand-in: the orientation the engine fixes the screen to.
package org.andengine.engine.options;

/**
 * Only the two fixed values here; AndEngine also has LANDSCAPE_SENSOR and PORTRAIT_SENSOR.
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
