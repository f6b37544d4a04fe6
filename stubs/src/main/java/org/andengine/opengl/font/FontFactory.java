// AndEngine stand-in: makes fonts from typeface assets (a missing asset fails).
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	/**
	 * Any path is accepted, so one without a trailing slash runs into the file name, whereas
	 * AndEngine throws IllegalStateException unless it ends with a slash or is empty.
	 */
	public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	public static Font createStrokeFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager,
			String pAssetPath, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
		// pFontManager and pStrokeColor are ignored and no outline is drawn, whereas AndEngine
		// returns a StrokeFont outlined in that colour.
		Paint paint = new Paint();
		paint.setTypeface(Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath));
		paint.setTextSize(pSize);
		paint.setAntiAlias(pAntiAlias);
		paint.setColor(pColor);
		paint.setStrokeWidth(pStrokeWidth);
		return new Font(pTexture, paint);
	}
}
