// Replacement for the maker's base library: the scene size and orientation that the engine is made with.
package com.baselib.myconfig;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;

import org.andengine.engine.options.ScreenOrientation;

public class ConfigScreen {
	public static int SCREENWIDTH = 720;
	public static int SCREENHEIGHT = 1280;
	public static ScreenOrientation mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
	/** A resolution policy for the engine's view; null fills the view. */
	public static Object mRatioResolutionPolicy;

	public static float getCenterY() {
		return SCREENHEIGHT / 2f;
	}

	/** The display's size in pixels. */
	public static Point getScreenWidthHeight(Activity pActivity) {
		DisplayMetrics metrics = pActivity.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
