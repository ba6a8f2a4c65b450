package org.andengine.opengl.util;

/** Stand-in for AndEngine's GLState: there is no GL context, and the stand-in never draws, so these are never reached. */
public class GLState {

	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}

	public boolean enableScissorTest() {
		return false;
	}

	public boolean disableScissorTest() {
		return false;
	}
}
