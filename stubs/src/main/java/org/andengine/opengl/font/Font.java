// AndEngine stand-in (no glyph atlas): a typeface at a size, measuring text with an Android Paint.
package org.andengine.opengl.font;

import android.graphics.Paint;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final Paint mPaint;

	public Font(ITexture pTexture, Paint pPaint) {
		mTexture = pTexture;
		mPaint = pPaint;
	}

	public void load() { mTexture.load(); }

	public float measureText(String pText) { return mPaint.measureText(pText); }

	public float getLineHeight() { return mPaint.getFontSpacing(); }
}
