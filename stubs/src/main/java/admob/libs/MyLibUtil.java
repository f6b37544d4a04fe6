// Replacement for the maker's ad/utility library: background jobs, main-thread work, and a stand-in
// for the ad network in which no ad ever loads.
package admob.libs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import admob.libs.myinterface.IDoBackGround;
import admob.libs.myinterface.IHandler;

public class MyLibUtil {
	/** The full-screen ad, set up by iniAdmobFullBanner. */
	public static Interstitial interstitial;
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	public interface IAdmob {
		void onAdOpened();

		void onAdLoaded();

		void onAdLeftApplication();

		void onAdFailedToLoad();

		void onAdClosed();
	}

	/** Ad stand-in: a full-screen ad that never loads. */
	public static class Interstitial {
		public boolean isLoaded() {
			return false;
		}
	}

	/** Turns ads on or off; with the stand-in there is nothing to turn on. */
	public static void setAdmob(boolean pAdmob) {
	}

	public static void iniAdmobFullBanner(Activity pActivity, String pKeyAdmobFull) {
		interstitial = new Interstitial();
	}

	/** Shows the full-screen ad once it has loaded; with the stand-in none ever loads, so nothing shows. */
	public static void showAdMobFullBanner() {
	}

	public static void showAdMobFullBanner(IAdmob pIAdmob) {
	}

	/** Runs onDoBackGround on a new thread, then onComplelted on the main thread. */
	public static void doBackGround(final IDoBackGround pIDoBackGround) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				pIDoBackGround.onDoBackGround(false);
				handlerDoWork(new IHandler() {
					@Override
					public void doWork() {
						pIDoBackGround.onComplelted();
					}
				});
			}
		}).start();
	}

	/** Runs doWork on the main thread. */
	public static void handlerDoWork(final IHandler pIHandler) {
		sMainHandler.post(new Runnable() {
			@Override
			public void run() {
				pIHandler.doWork();
			}
		});
	}
}
