package com.quararel.colamakertwo.arch;

import org.andengine.entity.scene.Scene;

/** A scene that SceneManager shows, with a hook for each moment of its life. */
public abstract class ManagedScene extends Scene {
	// Set by SceneManager, so that a scene shown again is not loaded twice.
	boolean isLoaded;

	/** @return a scene to show while this one loads, or null for none */
	public abstract Scene onLoadingScreenLoadAndShown();

	public abstract void onLoadingScreenUnloadAndHidden();

	public abstract void onLoadScene();

	public abstract void onShowScene();

	public abstract void onHideScene();

	public abstract void onUnloadScene();
}
