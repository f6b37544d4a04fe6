// Replacement for the maker's base library: Android's log, written only while debug is on.
package com.baselib.mylog;

public class Log {
	private static boolean sDebug;

	public static void setDebug(boolean pDebug) {
		sDebug = pDebug;
	}

	public static void e(String pTag, String pMessage) {
		if (sDebug) {
			android.util.Log.e(pTag, pMessage);
		}
	}
}
