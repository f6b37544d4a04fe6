/*
 * Callbacks signalling that a loading screen finished showing or closing.
 */
package com.jallalia.brick.block.puzzle.myinterface;

public interface ILoading {
	public void showLoadingCompleted();

	public void closeLoadingCompleted();
}
