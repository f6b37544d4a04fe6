// AndEngine stand-in: a texture atlas that only keeps whether it is loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private boolean mLoaded;

	/**
	 * The arguments are ignored, whereas AndEngine keeps them and its load() hands the atlas to
	 * the TextureManager.
	 */
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}

	public void load() { mLoaded = true; }

	public void unload() { mLoaded = false; }

	public boolean isLoaded() { return mLoaded; }
}
