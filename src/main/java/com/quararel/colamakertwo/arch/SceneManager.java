package com.quararel.colamakertwo.arch;

import org.andengine.entity.scene.Scene;

/** Shows one ManagedScene at a time, calling each of its hooks at its moment. */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();
	private ManagedScene currentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Hides the current scene, shows the new one's loading screen if it has one, loads it unless it
	 * is loaded, shows it, then unloads the scene it replaced.
	 */
	public void showScene(final ManagedScene pManagedScene) {
		final ManagedScene previousScene = currentScene;
		if (previousScene != null) {
			previousScene.onHideScene();
		}
		final Scene loadingScreen = pManagedScene.onLoadingScreenLoadAndShown();
		if (loadingScreen != null) {
			ResourceManager.getInstance().engine.setScene(loadingScreen);
		}
		if (!pManagedScene.isLoaded) {
			pManagedScene.onLoadScene();
			pManagedScene.isLoaded = true;
		}
		if (loadingScreen != null) {
			pManagedScene.onLoadingScreenUnloadAndHidden();
		}
		currentScene = pManagedScene;
		ResourceManager.getInstance().engine.setScene(pManagedScene);
		pManagedScene.onShowScene();
		if (previousScene != null && previousScene != pManagedScene) {
			previousScene.onUnloadScene();
			previousScene.isLoaded = false;
		}
	}
}
