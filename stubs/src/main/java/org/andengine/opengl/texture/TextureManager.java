// AndEngine stand-in: the engine's texture registry; nothing is uploaded anywhere.
package org.andengine.opengl.texture;

public class TextureManager {
}
