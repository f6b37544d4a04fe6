/*
 * A pair of calls that load and release a component's resources.
 */
package com.jallalia.brick.block.puzzle.myinterface;

public interface ILoadUnLoadResource {
	public void loadResource();

	public void unLoadResource();
}
