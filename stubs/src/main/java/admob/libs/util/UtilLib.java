// Replacement for the maker's ad/utility library: random numbers, bitmap resizing and store pages.
package admob.libs.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Random;

public class UtilLib {
	private static final Random RANDOM = new Random();

	/** A random whole number from min to max, both included. */
	public static int getRandomIndex(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static Bitmap getResizedBitmap(Bitmap pBitmap, int pNewHeight, int pNewWidth) {
		return Bitmap.createScaledBitmap(pBitmap, pNewWidth, pNewHeight, true);
	}

	/** Opens the store page of the app with the given package. */
	public static void showDetailApp(Context pContext, String pPackageName) {
		openStore(pContext, "market://details?id=" + pPackageName);
	}

	/** Opens the store's list of the developer's apps. */
	public static void nextMyListAppOnGooglePlay(Context pContext, String pDeveloper) {
		openStore(pContext, "market://search?q=pub:" + pDeveloper);
	}

	private static void openStore(Context pContext, String pUri) {
		pContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pUri)));
	}
}
