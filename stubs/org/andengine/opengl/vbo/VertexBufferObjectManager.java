package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager: with no GL or audio device there is nothing to manage. */
public class VertexBufferObjectManager {
}
