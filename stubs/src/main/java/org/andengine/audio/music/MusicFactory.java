// AndEngine stand-in: opens a music asset (a missing one fails with an IOException).
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		// AndEngine also adds the track to pMusicManager; this ignores it.
		pContext.getAssets().openFd(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
