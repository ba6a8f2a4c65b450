package com.quararel.colamakertwo.arch;

import android.graphics.Typeface;

import com.quararel.colamakertwo.GameActivity;
import com.quararel.colamakertwo.MainMenu;

import org.andengine.engine.Engine;
import org.andengine.extension.texturepack.TexturePack;
import org.andengine.extension.texturepack.TexturePackLoader;
import org.andengine.extension.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepack.exception.TexturePackParseException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;

/**
 * Holds the activity, the engine, the camera size and the state shared by the scenes, and loads
 * the texture packs and the font.
 */
public class ResourceManager {
	private static final ResourceManager INSTANCE = new ResourceManager();

	public GameActivity activity;
	public Engine engine;
	public float cameraWidth;
	public float cameraHeight;
	public Font font;
	// The glass the player picked in Step1SelectGlass, 1 to 4.
	public int GlassNo;
	public boolean isMainMenuCBShow;
	public boolean isDoneClicked;

	/**
	 * One TexturePacker XML in assets/gfx per pack. A pack loads once; getPackerLibrary().get(id)
	 * gives the region with that id.
	 */
	public enum GRAPHIC_T_PACKER {
		SPLASH("splash.xml"), MAINMENU("mainmenu.xml"), STEP1("step1.xml"), GLASS("glass.xml"), STEP2("step2.xml"), STEP3("step3.xml"),
		STEP4_A("step4_a.xml"), STEP4_B("step4_b.xml"), STEP5("step5.xml"), IN_APP("in_app.xml");

		private final String xmlFile;
		private TexturePack texturePack;

		GRAPHIC_T_PACKER(final String pXmlFile) {
			xmlFile = pXmlFile;
		}

		public void load() {
			if (texturePack != null) {
				return;
			}
			try {
				texturePack = new TexturePackLoader(INSTANCE.activity.getAssets(), INSTANCE.engine.getTextureManager()).loadFromAsset(xmlFile, "gfx/");
				texturePack.loadTexture();
			} catch (final TexturePackParseException e) {
				e.printStackTrace();
			}
		}

		public void unload() {
			texturePack.unloadTexture();
			texturePack = null;
		}

		public TexturePackTextureRegionLibrary getPackerLibrary() {
			return texturePack.getTexturePackTextureRegionLibrary();
		}
	}

	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	public static void setup(final GameActivity pActivity, final Engine pEngine, final float pCameraWidth, final float pCameraHeight) {
		INSTANCE.activity = pActivity;
		INSTANCE.engine = pEngine;
		INSTANCE.cameraWidth = pCameraWidth;
		INSTANCE.cameraHeight = pCameraHeight;
	}

	public void loadFonts() {
		if (font == null) {
			font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
			font.load();
		}
	}

	/**
	 * Loads every pack on the next update, while the splash is on screen, then shows the main
	 * menu from there rather than from inside the splash's own showScene.
	 */
	public void loadAllTexturePackResources() {
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (final GRAPHIC_T_PACKER pack : GRAPHIC_T_PACKER.values()) {
					pack.load();
				}
				SceneManager.getInstance().showScene(MainMenu.getInstance());
			}
		});
	}
}
