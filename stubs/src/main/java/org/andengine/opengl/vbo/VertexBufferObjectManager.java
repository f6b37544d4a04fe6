// AndEngine stand-in: the engine's vertex buffer registry; nothing is drawn here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
