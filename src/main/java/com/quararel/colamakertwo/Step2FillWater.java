/*
 * Runs the water-filling step. On load it lays out the background and the chosen glass, with a
 * water sprite drawn behind the glass, plus a pulsing arrow and an invisible button. Releasing a
 * touch on the button hides the arrow, fades the button in and starts a pouring particle stream.
 * It also registers a repeating timer that raises waterHight, which the water sprite's draw
 * override uses as its clip height. onShowScene must run before the tap because it sets the
 * per-tick step. Once the level reaches the sprite's height, the timer stops the sound, removes
 * the particles and shows a new Step3AddGas.
 */
package com.quararel.colamakertwo;

import android.opengl.GLES20;

import com.google.analytics.tracking.android.Log;
import com.quararel.colamakertwo.arch.AudioManager;
import com.quararel.colamakertwo.arch.ManagedScene;
import com.quararel.colamakertwo.arch.ResourceManager;
import com.quararel.colamakertwo.arch.SceneManager;
import com.quararel.colamakertwo.utility.Utility;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;

public class Step2FillWater extends ManagedScene{

	private static final Step2FillWater INSTANCE = new Step2FillWater();

	private final String TAG = Step2FillWater.class.getCanonicalName();
	private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
	private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;
	private Sprite bgSprite,glasses,water,button,arrow;
	protected SpriteParticleSystem puringParticle;
	/**
	 * Amount added to waterHight on each timer tick, set in onShowScene to one three-hundredth of
	 * the water sprite's height. A 300-pixel sprite therefore rises 1 pixel per tick and fills in
	 * about 300 ticks, roughly 3 seconds at the 0.01 s interval.
	 */
	private float increaseHeight;
	/**
	 * Current visible water height in pixels, used as the scissor box height and reset to 0 in
	 * onLoadScene.
	 */
	protected float waterHight;
	/**
	 * Set the first time the level reaches full, so the finishing steps run just once.
	 */
	private boolean isFilled;

	/**
	 * Binding on action down keeps a touched area receiving the later move and up events of that
	 * gesture, which is how the button's action-up branch gets its event.
	 */
	public Step2FillWater(){
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Step2FillWater getInstance(){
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
		bgSprite = Utility.getInstance().SpriteQuick(0,0, false, 1.0f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(1), null);
		// The texture index is GlassNo plus 3, so GlassNo 1 picks entry 4; the water below uses
		// GlassNo plus 7. The glass is centred at 48% of the camera width with its bottom edge at
		// 87% of the camera height.
		glasses = Utility.getInstance().SpriteQuick(0,0, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(ResourceManager.getInstance().GlassNo + 4 - 1), null);
		glasses.setPosition(CAMERA_WIDTH*0.48f-glasses.getWidth()/2.0f, CAMERA_HEIGHT*0.87f-glasses.getHeight());

		// water is clipped from the bottom up to the current fill height
		water = new Sprite(0f, 0f, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(ResourceManager.getInstance().GlassNo + 8 - 1), ResourceManager.getInstance().engine.getVertexBufferObjectManager()){
			@Override
			protected void onManagedDraw(GLState pGLState, Camera pCamera) {
				pGLState.pushProjectionGLMatrix();
				pGLState.enableScissorTest();
				// GL scissor coordinates start at the bottom-left, so the y value is the distance
				// from the screen bottom to the sprite's bottom edge. A box of height waterHight
				// then reveals only the lowest waterHight pixels; with waterHight 0 nothing of the
				// water is drawn.
				GLES20.glScissor((int)this.getX(), (int)(ResourceManager.getInstance().cameraHeight - water.getY() - water.getHeight()), (int)ResourceManager.getInstance().cameraWidth, (int)waterHight);
				super.onManagedDraw(pGLState, pCamera);
				// Turning the test off right after this draw keeps later entities from being
				// clipped to the water's box.
				pGLState.disableScissorTest();
				pGLState.popProjectionGLMatrix();
			}};
		Utility.getInstance().setSize(water, 1.0f);

		// The vertical offset inside the glass depends on the glass; for example, case 1 with a
		// 400-pixel glass puts the water top 76 pixels below the glass top. A GlassNo outside 1 to
		// 4 leaves the water at 0,0.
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

		waterHight = 0;

		button = Utility.getInstance().SpriteQuick(CAMERA_WIDTH*0.555f,CAMERA_HEIGHT*0.11f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(2), myTouchListenerInterface);
		arrow = Utility.getInstance().SpriteQuick(CAMERA_WIDTH*0.45f,CAMERA_HEIGHT*0.10f, true, 1f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(0), myTouchListenerInterface);

		this.attachChild(bgSprite);
		// Water is attached before the glass so the glass draws over it.
		this.attachChild(water);
		this.attachChild(glasses);
		this.attachChild(arrow);
		this.attachChild(button);
		//registerTouchAreas
		this.registerTouchArea(button);

		// This takes effect only when sortChildren runs after the tap, which then draws the glass
		// above every zero-index child and the particle stream.
		glasses.setZIndex(6);

		// Rotation and scaling both pivot on the arrow's top centre, so it tilts and pulses about
		// that point.
		arrow.setRotationCenter(arrow.getWidth()/2.0f, 0);
		arrow.setRotation(-40.0f);

		arrow.setScaleCenter(arrow.getWidth()/2.0f,0);
		arrow.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));

		// The button starts fully transparent but its touch area is registered, so it can be
		// tapped before it fades in.
		button.setAlpha(0.0f);
	}

	Utility.QuickSpriteTouchListener myTouchListenerInterface = new Utility.QuickSpriteTouchListener() {

		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
				final float pTouchAreaLocalY, Sprite thisSprite) {
			// Acts only on the release of a touch on the button; every event is still consumed by
			// returning true.
			if(thisSprite.equals(button)){
				if(pSceneTouchEvent.isActionUp()){

					AudioManager.AUDIO.CLICK.play();
					// Removing the touch area first means a second tap cannot register another
					// filling timer.
					unregisterTouchArea(button);
					arrow.clearEntityModifiers();
					arrow.registerEntityModifier(new AlphaModifier(0.3f, 1, 0,
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier,
										IEntity pItem) {								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier,
										IEntity pItem) {
									// Moves the faded arrow to the camera's right edge, out of
									// view.
									arrow.setPosition(CAMERA_WIDTH, 0);
								}
							}));
					button.registerEntityModifier(new AlphaModifier(0.3f, 0, 1));

					//draw fill water in the glass
					AudioManager.AUDIO.WATER.play();
					puringParticle = Utility.getInstance().particlePouring(CAMERA_WIDTH*0.47f, CAMERA_HEIGHT*0.41f, ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(3),null);
					attachChild(puringParticle);
					// Index 5 keeps the stream below the glass at 6 and above the zero-index
					// sprites once sortChildren reorders the children.
					puringParticle.setZIndex(5);
					sortChildren();

					// filling up the level of the glass
					Step2FillWater.this.registerUpdateHandler(new TimerHandler(0.01f, true, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							// Each tick either adds increaseHeight or, once the level has reached
							// the sprite's full height, runs the finishing steps below.
							if (waterHight >= water.getHeight())
							{
								// A long frame fires this timer more than once in one update, so only
								// the first time the glass is full goes on.
								if (isFilled) return;
								isFilled = true;
								// This clears every update handler on the scene, including this
								// timer, so it stops repeating from the next update.
								Step2FillWater.this.clearUpdateHandlers();
								button.customSetTextureRegion(ResourceManager.GRAPHIC_T_PACKER.STEP2.getPackerLibrary().get(2));
								AudioManager.AUDIO.WATER.pause();
								// The detach is queued on the update thread instead of removing
								// the child during this handler pass.
								ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable(){
									@Override
									public void run() {
										Step2FillWater.this.detachChild(puringParticle);
									}
								});
								SceneManager.getInstance().showScene(new Step3AddGas());
							}
							else
								waterHight += increaseHeight;

							Log.i("WATER HEIGHT :: "+increaseHeight);
							Log.i("WATER HEIGHT :: "+waterHight);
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

		// This is computed here rather than in onLoadScene, so the tap must come after the scene
		// is shown; before that the step is 0 and the level would not rise.
		increaseHeight = water.getHeight()/300.0f;
	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {

	}

}
