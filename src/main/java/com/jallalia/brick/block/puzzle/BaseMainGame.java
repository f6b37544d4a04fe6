/*
 * Loads one image asset per atlas and takes entities off the main scene. Each loader points the
 * asset factory at a folder, makes an atlas of the given size, cuts the region from the image,
 * loads the atlas and adds it to the caller's list, so the caller holds every atlas it made.
 * Subclasses reach the shared mainScene through getMainScene and removeEntity.
 */
package com.jallalia.brick.block.puzzle;

import com.baselib.base.BaseGame;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Base of both screens: loads art from assets into atlases that the caller keeps, and takes
 * entities off the scene.
 */
public abstract class BaseMainGame extends BaseGame {

	public ITextureRegion loadTextureRegion(String folder, String file, int width, int height,
			ArrayList<BitmapTextureAtlas> listAtlas) {
		// The asset base path is static factory state read by every later createFrom call, so each
		// loader sets it again rather than relying on the folder of the previous call.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(folder);
		BitmapTextureAtlas mAtlas = new BitmapTextureAtlas(getTextureManager(), width, height, TextureOptions.BILINEAR);
		// The image goes at the atlas's top-left corner, so width and height must be at least the
		// image's own size.
		ITextureRegion mRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAtlas, this, file, 0, 0);
		mAtlas.load();
		listAtlas.add(mAtlas);
		return mRegion;
	}

	public TiledTextureRegion loadTiledTextureRegion(String folder, String file, int width, int height, int columns,
			int rows, ArrayList<BuildableBitmapTextureAtlas> listAtlas) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(folder);
		BuildableBitmapTextureAtlas mAtlas = new BuildableBitmapTextureAtlas(getTextureManager(), width, height,
				TextureOptions.BILINEAR);
		TiledTextureRegion mRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mAtlas, this, file,
				columns, rows);
		mAtlas.load();
		listAtlas.add(mAtlas);
		return mRegion;
	}

	public Scene getMainScene() {
		return mainScene;
	}

	/**
	 * Takes the entity off its parent, if it still has one, and out of the touch areas.
	 */
	public void removeEntity(IEntity mEntity) {
		mEntity.detachSelf();
		if (mEntity instanceof ITouchArea) {
			mainScene.unregisterTouchArea((ITouchArea) mEntity);
		}
	}
}
