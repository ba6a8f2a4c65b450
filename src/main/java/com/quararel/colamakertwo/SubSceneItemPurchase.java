package com.quararel.colamakertwo;

import java.util.ArrayList;

import com.quararel.colamakertwo.arch.AudioManager;
import com.quararel.colamakertwo.arch.ResourceManager;
import com.quararel.colamakertwo.utility.Utility;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * Modal child scene shown over a scene when a locked item is tapped: the item's picture and how
 * many more finished colas unlock it. Its close button takes it away again.
 */
public class SubSceneItemPurchase extends Scene {
	private static final SubSceneItemPurchase INSTANCE = new SubSceneItemPurchase();
	public static SubSceneItemPurchase getInstance() {
		return INSTANCE;
	}

	/**
	 * @param pItem the locked item tapped in the list
	 * @param pItems the whole list it is in
	 * @param pIterations how many more finished colas unlock it
	 */
	public void show(final Scene pScene, final Sprite pItem, final ArrayList<Sprite> pItems, final int pIterations) {
		final ResourceManager resourceManager = ResourceManager.getInstance();
		final float width = resourceManager.cameraWidth;
		final float height = resourceManager.cameraHeight;
		detachChildren();
		clearTouchAreas();

		// Dims the scene below; the modal touch keeps taps from reaching it.
		final Rectangle shade = new Rectangle(0, 0, width, height, resourceManager.engine.getVertexBufferObjectManager());
		shade.setColor(0f, 0f, 0f, 0.6f);
		attachChild(shade);
		attachChild(Utility.getInstance().SpriteQuick(width * 0.5f, height * 0.5f, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(0), null));
		attachChild(Utility.getInstance().SpriteQuick(width * 0.5f, height * 0.4f, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(2), null));
		attachChild(Utility.getInstance().SpriteQuick(width * 0.5f, height * 0.4f, true, 1.0f, pItem.getTextureRegion(), null));
		attachChild(new Text(width * 0.3f, height * 0.6f, resourceManager.font, "Make " + pIterations + " more "
				+ (pIterations == 1 ? "cola" : "colas") + " to unlock!", resourceManager.engine.getVertexBufferObjectManager()));

		final Sprite closeButton = Utility.getInstance().SpriteQuick(width * 0.75f, height * 0.2f, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(1),
				new Utility.QuickSpriteTouchListener() {
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY, final Sprite thisSprite) {
						if (pSceneTouchEvent.isActionUp()) {
							AudioManager.AUDIO.CLICK.play();
							back();
						}
						return true;
					}
				});
		attachChild(closeButton);
		registerTouchArea(closeButton);

		pScene.setChildScene(this, false, true, true);
	}
}
