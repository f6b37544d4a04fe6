/*
 * Draws a texture with its mSoLuong count written as text centred on it, and keeps mMauKimCuong
 * and mSoLuong as plain values with getters and setters.
 */
package com.jallalia.brick.block.puzzle.base;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseItem extends Sprite {

	int mMauKimCuong;
	int mSoLuong;
	Font mFont;
	/**
	 * Kept so addSoLuong can build its Text with the same buffer manager the sprite was created
	 * with.
	 */
	VertexBufferObjectManager pVertexBufferObjectManager;

	public BaseItem(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Font mFont,
			int mMauKimCuong, int mSoLuong) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.mFont = mFont;
		this.mMauKimCuong = mMauKimCuong;
		this.mSoLuong = mSoLuong;
		this.pVertexBufferObjectManager = pVertexBufferObjectManager;
		// add view hien thi so luong
		addSoLuong();
	}

	
	/**
	 * Adds a new Text child on each call; the setters change the stored numbers but do not update
	 * text already attached.
	 */
	public void addSoLuong() {

		Text mText = new Text(0, 0, mFont, "" + mSoLuong,
				pVertexBufferObjectManager);

		attachChild(mText);

		// Centred by half-size offsets: a 100-wide sprite with 20-wide text puts the text at x 40.
		float pX = getWidth() / 2 - mText.getWidth() / 2;
		float pY = getHeight() / 2 - mText.getHeight() / 2;

		mText.setPosition(pX, pY);

	}

	public int getmMauKimCuong() {
		return mMauKimCuong;
	}

	public void setmMauKimCuong(int mMauKimCuong) {
		this.mMauKimCuong = mMauKimCuong;
	}

	public int getmSoLuong() {
		return mSoLuong;
	}

	public void setmSoLuong(int mSoLuong) {
		this.mSoLuong = mSoLuong;
	}

}
