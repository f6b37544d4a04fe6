// AndEngine stand-in (no renderer): holds the scene and the managers, runs the scene on each frame
// and turns view touches into touches in scene coordinates.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final float mSceneWidth, mSceneHeight;
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;

	/**
	 * Built from the scene size here, unlike AndEngine, whose Engine takes EngineOptions with a
	 * Camera.
	 */
	public Engine(float pSceneWidth, float pSceneHeight) {
		mSceneWidth = pSceneWidth;
		mSceneHeight = pSceneHeight;
	}

	public Scene getScene() { return mScene; }

	public void setScene(Scene pScene) { mScene = pScene; }

	public SoundManager getSoundManager() { return mSoundManager; }

	public MusicManager getMusicManager() { return mMusicManager; }

	public TextureManager getTextureManager() { return mTextureManager; }

	public FontManager getFontManager() { return mFontManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	/**
	 * Takes seconds here, unlike AndEngine's onUpdate, which takes nanoseconds.
	 */
	public void onUpdate(float pSecondsElapsed) {
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Scales the view's pixels to the scene's size and hands the touch to the scene. */
	public boolean onTouch(View pView, MotionEvent pMotionEvent) {
		if (mScene == null || pView.getWidth() == 0 || pView.getHeight() == 0) {
			return false;
		}
		// Scaled straight to the scene size, whereas AndEngine maps touches through its Camera.
		float x = pMotionEvent.getX() * mSceneWidth / pView.getWidth();
		float y = pMotionEvent.getY() * mSceneHeight / pView.getHeight();
		mScene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
		return true;
	}
}
