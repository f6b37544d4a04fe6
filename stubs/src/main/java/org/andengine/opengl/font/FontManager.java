// AndEngine stand-in: the engine's font registry; nothing is uploaded anywhere.
package org.andengine.opengl.font;

public class FontManager {
}
