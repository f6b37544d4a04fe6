/*
 * Keeps a ten-row high-score table in SharePref under the keys NAME0–NAME9 and SCORE0–SCORE9, with
 * row 0 the best. The first construction seeds Player1 to Player10 with scores from 10000 down to
 * 1000.
 */
package com.jallalia.brick.block.puzzle.play;

import admob.libs.SharePref;

import android.app.Activity;
import android.util.Log;

public class Database {

	Activity mActivity;
	SharePref mSharePref;

	public Database(Activity mActivity) {
		this.mActivity = mActivity;
		mSharePref = new SharePref(mActivity);

		iniDatabase();
	}

	public void iniDatabase() {
		boolean isExitData = mSharePref.getBoolean("isExitData", false);

		if (!isExitData) {
			mSharePref.set("isExitData", true);

			for (int i = 9; i > -1; i--) {
				mSharePref.set("NAME" + i, "Player" + (i + 1));
				mSharePref.set("SCORE" + i, (10 - i) * 1000);
			}
		}

	}

	public String getName(int i) {
		return mSharePref.getString("NAME" + i, "");
	}

	public int getScore(int i) {
		return mSharePref.getInt("SCORE" + i, 0);
	}

	public int checkScore(int score) {
		for (int i = 9; i > -1; i--) {
			int scoreStore = getScore(i);

			// With the seeded scores, 5500 loses to 6000 at row 4 and returns 5, a score below
			// 1000 returns 10, and a score of 10000 or more returns 0.
			if (score < scoreStore) {
				return i + 1;
			}
		}

		return 0;
	}

	public void updateNameScore(int row, String name, int score) {
		Log.e("", "row = " + row);
		Log.e("", "name = " + name);
		Log.e("", "score = " + score);

		// Rows from the bottom up take the row above them, so the old row 9 is dropped and the
		// target row is freed for the new entry.
		for (int i = 9; i > row; i--) {
			mSharePref.set("NAME" + i, getName(i - 1));
			mSharePref.set("SCORE" + i, getScore(i - 1));
		}

		mSharePref.set("NAME" + row, name);
		mSharePref.set("SCORE" + row, score);
	}

}
