/*
 * Loads a 720 by 1280 menu image and sets it as the play scene's background as soon as the object
 * is constructed, so nothing else needs to be called. The atlas list handed to loadTextureRegion
 * is kept in a field of this object.
 */
package com.jallalia.brick.block.puzzle.play;

import com.jallalia.brick.block.puzzle.PlayGame;
import com.jallalia.brick.block.puzzle.object.ObjectJewelsDeluxe;

import java.util.ArrayList;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Background extends ObjectJewelsDeluxe {
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	VertexBufferObjectManager mVertexBufferObjectManager;

	public Background(PlayGame mGame) {
		super(mGame);
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		mVertexBufferObjectManager = mMainGame.getVertexBufferObjectManager();

		ITextureRegion mBgTTR = mGame.loadTextureRegion("Menu/", "bg.png",
				720, 1280, mListBitmapTextureAtlas);
		Sprite mSpriteBg = new Sprite(0, 0, mBgTTR, mVertexBufferObjectManager);
		// The sprite is placed at the origin and wrapped in a SpriteBackground, which draws it
		// behind the scene's entities.
		mGame.getMainScene().setBackground(new SpriteBackground(mSpriteBg));
	}

}
