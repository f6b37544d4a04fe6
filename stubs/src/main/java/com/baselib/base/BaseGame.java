// Replacement for the maker's base library: the AndEngine game activity that the game's screens extend.
// The engine is sized from ConfigScreen; the ad banner is a stand-in, an empty view (no ad ever loads).
package com.baselib.base;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baselib.myconfig.ConfigScreen;

import org.andengine.engine.Engine;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class BaseGame extends BaseGameActivity {
	public Scene mainScene;
	public VertexBufferObjectManager mVertexBufferObjectManager;

	/** Sets ConfigScreen before the engine is made; the defaults there stand when nothing is changed. */
	public void iniConfigScreen() {
	}

	public abstract void createScene();

	public abstract void createResources();

	public abstract Engine getEngie();

	@Override
	public Engine onCreateEngine() {
		iniConfigScreen();
		setRequestedOrientation(ConfigScreen.mScreenOrientation == ScreenOrientation.PORTRAIT_FIXED
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		return new Engine(ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
	}

	@Override
	public void onCreateResources() {
		createResources();
	}

	@Override
	public Scene onCreateScene() {
		mVertexBufferObjectManager = getVertexBufferObjectManager();
		mainScene = new Scene();
		createScene();
		return mainScene;
	}

	/** Places the banner for the ad unit at the given gravity; the stand-in banner is empty. */
	public void addAdmob(String pKeyAdmob, int pGravity) {
		addContentView(new View(this), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, pGravity));
	}
}
