// AndEngine stand-in: a texture that can be loaded and unloaded (no GPU here).
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();
}
