/*
 * Holds constants the screens share and six static board positions. The positions start at zero
 * until PlayGame writes them, so anything read before layout sees zeros.
 */
package com.jallalia.brick.block.puzzle;

/**
 * Game-wide settings. The six positions are set by PlayGame while it lays out the board.
 */
public class Config {
	// Ad unit ids: none is set, since no ad network is reached.
	public static final String keyAdmob = "";
	public static final String keyAdmobFull = "";

	/** The developer's name on the store, for the list of the developer's apps. */
	public static final String DEVERLOPER = "puzzlegameapps";

	/** One board cell, the size of the brick art. */
	public static final float PWHITEM = 55;

	/**
	 * Positions in scene pixels; Harness treats XStart, YStart as the top-left of cell (0, 0) and
	 * steps PWHITEM per column and row from it.
	 */
	public static float XCurrent, YCurrent;
	public static float XNextStart, YNextStart;
	public static float XStart, YStart;

	public static final int BEST_SCORE_DEFAULT = 0;
	public static final int SCORE_FOR_BRICK = 10;
	/** Scored for each cell of a cleared row. */
	public static final int SCORE_FOR_HIDEBRICK = 1;
}
