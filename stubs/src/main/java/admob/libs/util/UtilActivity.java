// Replacement for the maker's ad/utility library: the display's size in pixels.
package admob.libs.util;

import android.app.Activity;

public class UtilActivity {
	public static int getWidthScreen(Activity pActivity) {
		return pActivity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeightScreen(Activity pActivity) {
		return pActivity.getResources().getDisplayMetrics().heightPixels;
	}
}
