// AndEngine stand-in: opens a sound asset (a missing one fails with an IOException).
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
			throws IOException {
		// AndEngine also loads the sound into pSoundManager; this ignores it.
		pContext.getAssets().openFd(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
