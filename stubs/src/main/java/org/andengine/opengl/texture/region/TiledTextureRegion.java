// AndEngine stand-in: a texture region of columns x rows equal tiles; width and height are one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * There is no current tile index here, whereas AndEngine's tiled region keeps one, which
 * TiledSprite sets.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(ITexture pTexture, float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		super(pTexture, 0, 0, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public float getWidth() { return mWidth / mTileColumns; }

	@Override
	public float getHeight() { return mHeight / mTileRows; }

	public int getTileCount() { return mTileColumns * mTileRows; }

	@Override
	public TiledTextureRegion deepCopy() { return new TiledTextureRegion(mTexture, mWidth, mHeight, mTileColumns, mTileRows); }
}
