// AndEngine stand-in: texture filtering options.
package org.andengine.opengl.texture;

/**
 * This is a plain enum, whereas AndEngine's TextureOptions is a class whose constants carry GL
 * filter and wrap settings.
 */
public enum TextureOptions {
	DEFAULT, BILINEAR
}
