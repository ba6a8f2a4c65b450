/*
 * Runs the gas step. On load it shows the chosen glass at 0.7 scale, with the water and an
 * initially transparent cola sprite stacked in it, plus a pulsing bubble button. Releasing a touch
 * on the bubble starts a gas particle system sized by glass type. It then fades the cola in and
 * shrinks the bubble vertically, both over 3.5 seconds. When the shrink finishes, the water sound
 * is paused, the particles are detached and a new Step4ToppingAndEating is shown.
 */
package com.quararel.colamakertwo;

import com.quararel.colamakertwo.arch.AudioManager;
import com.quararel.colamakertwo.arch.ManagedScene;
import com.quararel.colamakertwo.arch.ResourceManager;
import com.quararel.colamakertwo.arch.SceneManager;
import com.quararel.colamakertwo.utility.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step3AddGas extends ManagedScene{

	private static final Step3AddGas INSTANCE = new Step3AddGas();

	private final String TAG = Step3AddGas.class.getCanonicalName();
	private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
	private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;
	private Sprite bgSprite,glasses,water,cola,bubble;
	protected SpriteParticleSystem gasParticle;

	/**
	 * Binding on action down lets the bubble receive the up event of a gesture that began on it.
	 */
	public Step3AddGas(){
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Step3AddGas getInstance(){
		return INSTANCE;
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	@Override
	public void onLoadScene() {

		Utility.getInstance().generateGAScreenView(TAG);
		bgSprite = Utility.getInstance().SpriteQuick(0,0, false, 1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(0), null);

		// GlassNo - 1 + 4 is the same entry the fill step uses; water adds 8 and cola adds 0 to
		// GlassNo - 1, so GlassNo 2 picks entries 5, 9 and 1.
		glasses = Utility.getInstance().SpriteQuick(0,0, true, 0.7f, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(ResourceManager.getInstance().GlassNo - 1 + 4), null);
		// Centred at 52% of the camera width with its bottom at 87% of the camera height.
		glasses.setPosition(CAMERA_WIDTH*0.52f-glasses.getWidth()/2.0f, CAMERA_HEIGHT*0.87f-glasses.getHeight());

		water = Utility.getInstance().SpriteQuick(0,0, true, 0.7f, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(ResourceManager.getInstance().GlassNo - 1 + 8), null);
		cola = Utility.getInstance().SpriteQuick(0,0, true, 0.7f, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(ResourceManager.getInstance().GlassNo - 1 + 0), null);

		// Same per-glass offsets as the fill step, applied to the 0.7-scaled sizes; a value
		// outside 1 to 4 leaves water and cola at 0,0.
		switch (ResourceManager.getInstance().GlassNo)
		{
		case 1:
			water.setPosition(glasses.getX() + glasses.getWidth()*0.5f - water.getWidth()/2.0f,
					glasses.getY() + glasses.getHeight()*0.19f);
			break;
		case 2:
			water.setPosition(glasses.getX() + glasses.getWidth()*0.5f - water.getWidth()/2.0f,
					glasses.getY() + glasses.getHeight()*0.03f);
			break;
		case 3:
			water.setPosition(glasses.getX() + glasses.getWidth()*0.5f - water.getWidth()/2.0f,
					glasses.getY() + glasses.getHeight()*0.08f);
			break;
		case 4:
			water.setPosition(glasses.getX() + glasses.getWidth()*0.51f - water.getWidth()/2.0f,
					glasses.getY() + glasses.getHeight()*0.08f);
			break;
		}

		// Copies the water position so the cola, which has the same scale, covers it exactly.
		cola.setPosition(water);
		bubble = Utility.getInstance().SpriteQuick(CAMERA_WIDTH*0.52f,CAMERA_HEIGHT*0.10f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(2), myTouchListenerInterface);

		this.attachChild(bgSprite);
		// The attach order of water, cola, then glass puts the cola over the water and both behind
		// the glass.
		this.attachChild(water);
		this.attachChild(cola);
		this.attachChild(glasses);
		this.attachChild(bubble);
		//registerTouchAreas
		this.registerTouchArea(bubble);

		glasses.setZIndex(6);

		// Scaling pivots on the bubble's bottom centre, the same pivot the shrink started on tap
		// uses.
		bubble.setScaleCenter(bubble.getWidth()/2.0f, bubble.getHeight());
		bubble.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.6f));

		// The cola starts invisible and is revealed only by the fade started on tap.
		cola.setAlpha(0.0f);
	}

	Utility.QuickSpriteTouchListener myTouchListenerInterface = new Utility.QuickSpriteTouchListener() {

		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
				final float pTouchAreaLocalX,
				final float pTouchAreaLocalY, Sprite thisSprite) {
			if(thisSprite.equals(bubble)){
				if(pSceneTouchEvent.isActionUp()){

					AudioManager.AUDIO.CLICK.play();
					// Unregistering the area and clearing the pulse stops further taps and the
					// zoom loop, so the pulse and the shrink never change the scale together.
					unregisterTouchArea(bubble);
					bubble.clearEntityModifiers();

					AudioManager.AUDIO.WATER.play();

					// Only the numeric arguments differ by glass. GlassNo 2 uses 0.6, 0.15 and 0.1
					// of the camera size, GlassNo 3 uses 0.66, 0.18 and 0.15, and every other
					// value uses 0.66, 0.2 and 0.15.
					if (ResourceManager.getInstance().GlassNo == 2)
						gasParticle = Utility.getInstance().particleGasBubbles(CAMERA_WIDTH*0.52f,CAMERA_HEIGHT*0.6f, CAMERA_WIDTH*0.15f, CAMERA_HEIGHT*0.1f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(1));
					else if (ResourceManager.getInstance().GlassNo == 3)
						gasParticle = Utility.getInstance().particleGasBubbles(CAMERA_WIDTH*0.52f,CAMERA_HEIGHT*0.66f, CAMERA_WIDTH*0.18f, CAMERA_HEIGHT*0.15f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(1));
					else
						gasParticle = Utility.getInstance().particleGasBubbles(CAMERA_WIDTH*0.52f,CAMERA_HEIGHT*0.66f, CAMERA_WIDTH*0.2f, CAMERA_HEIGHT*0.15f, ResourceManager.GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(1));

					attachChild(gasParticle);
					// Index 5 places the bubbles under the glass at index 6 once sortChildren
					// runs.
					gasParticle.setZIndex(5);
					sortChildren();

					// Same duration as the shrink below, so the cola is fully opaque when the next
					// scene is requested.
					cola.registerEntityModifier(new AlphaModifier(3.5f, 0, 1));
					// Width stays at scale 1 while height goes from 1 to 0.7, anchored at the
					// bottom centre so the bubble sinks toward its base.
					bubble.registerEntityModifier(new ScaleAtModifier(3.5f, 1f, 1f, 1f, 0.7f, bubble.getWidth()/2.0f, bubble.getHeight(), new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							AudioManager.AUDIO.WATER.pause();
							// The detach is queued on the update thread instead of being done
							// inside the modifier callback.
							ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable(){
								@Override
								public void run() {
									Step3AddGas.this.detachChild(gasParticle);
								}
							});
							SceneManager.getInstance().showScene(new Step4ToppingAndEating());
						}
					}));


				}
			}

			return true;
		}
	};



	@Override
	public void onShowScene() {
		AudioManager.getInstance().updateMusicByScene(this);
	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {

	}

}
