// Replacement for the maker's ad/utility library: typed values kept in the app's SharedPreferences.
package admob.libs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {
	private final SharedPreferences mPreferences;

	public SharePref(Context pContext) {
		mPreferences = pContext.getSharedPreferences(pContext.getPackageName(), Context.MODE_PRIVATE);
	}

	public int getInt(String pKey, int pDefault) { return mPreferences.getInt(pKey, pDefault); }

	public boolean getBoolean(String pKey, boolean pDefault) { return mPreferences.getBoolean(pKey, pDefault); }

	public String getString(String pKey, String pDefault) { return mPreferences.getString(pKey, pDefault); }

	public void set(String pKey, int pValue) { mPreferences.edit().putInt(pKey, pValue).apply(); }

	public void set(String pKey, boolean pValue) { mPreferences.edit().putBoolean(pKey, pValue).apply(); }

	public void set(String pKey, String pValue) { mPreferences.edit().putString(pKey, pValue).apply(); }
}
