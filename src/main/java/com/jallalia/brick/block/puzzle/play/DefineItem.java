/*
 * Lists the piece shapes and decides which of them may be dealt at a given score. getDefineItem
 * reads a shape by index. getMaxIndex maps a score to the highest index on offer: shapes 0 to 5 at
 * first, and all 18 shapes from a score of 2000.
 */
package com.jallalia.brick.block.puzzle.play;

/**
 * Piece shapes as 4x4 matrices of 0 and 1, simplest first. Each shape's first 1 in row-major order
 * is its anchor.
 */
public class DefineItem {
	public static final int TOTAL_ROW = 4;
	public static final int TOTAL_COLUM = 4;

	/**
	 * Indexes run from 0 to 17; every entry in MAX_INDEXES must stay within them, and the last
	 * entry reaches the last shape.
	 */
	static final int[][][] ITEMS = {
			{ { 1, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 1, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 0, 0, 0 }, { 1, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 1, 1, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 0, 0, 0 }, { 1, 0, 0, 0 }, { 1, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 1, 0, 0 }, { 1, 1, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 1, 0, 0 }, { 1, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 1, 0, 0 }, { 0, 1, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 0, 0, 0 }, { 1, 1, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 0, 1, 0, 0 }, { 1, 1, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 1, 1, 1 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 0, 0, 0 }, { 1, 0, 0, 0 }, { 1, 0, 0, 0 }, { 1, 0, 0, 0 } },
			{ { 1, 1, 1, 0 }, { 0, 1, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 0, 1, 0, 0 }, { 1, 1, 1, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 0, 1, 1, 0 }, { 1, 1, 0, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 1, 0, 0 }, { 0, 1, 1, 0 }, { 0, 0, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 1, 0, 0, 0 }, { 1, 0, 0, 0 }, { 1, 1, 0, 0 }, { 0, 0, 0, 0 } },
			{ { 0, 1, 0, 0 }, { 0, 1, 0, 0 }, { 1, 1, 0, 0 }, { 0, 0, 0, 0 } } };

	/** Scores from which more shapes come, and the highest shape index on offer from each. */
	static final int[] SCORES = { 0, 200, 500, 1000, 2000 };
	static final int[] MAX_INDEXES = { 5, 9, 11, 15, 17 };

	public static int[][] getDefineItem(int index) {
		return ITEMS[index];
	}

	/** The highest shape index on offer at this score. */
	public static int getMaxIndex(int score) {
		// Scans every threshold and keeps the last one reached, which relies on SCORES rising. At
		// 600, the thresholds 0, 200 and 500 are reached, so the result is 11. A negative score
		// keeps the default of 5.
		int maxIndex = MAX_INDEXES[0];
		for (int i = 0; i < SCORES.length; i++) {
			if (score >= SCORES[i]) {
				maxIndex = MAX_INDEXES[i];
			}
		}
		return maxIndex;
	}
}
