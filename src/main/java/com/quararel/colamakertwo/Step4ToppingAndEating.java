/*
 * Runs the last step of the cola game as one shared scene. The player adds a straw, a side order
 * and a draggable decoration to the filled glass. Pressing Next covers the screen with a door,
 * swaps the background and, once the door is tapped open, lets the player drain the cola by
 * holding the glass. onLoadScene builds every sprite, then calls initMakingItem (glass, clipped
 * cola, bubbles) and initOptionLayers (three item panels parked past the right edge); onShowScene
 * reads cola, so it relies on onLoadScene having run. One shared touch listener dispatches each
 * tap by comparing the touched sprite with the fields, and colaHight is shared by the drinking
 * timer and cola's clipped draw.
 */
package com.quararel.colamakertwo;

import android.opengl.GLES20;

import com.chartboost.sdk.Chartboost;
import com.quararel.colamakertwo.arch.AudioManager;
import com.quararel.colamakertwo.arch.ManagedScene;
import com.quararel.colamakertwo.arch.ResourceManager;
import com.quararel.colamakertwo.arch.ResourceManager.GRAPHIC_T_PACKER;
import com.quararel.colamakertwo.arch.SceneManager;
import com.quararel.colamakertwo.scroller.Scroller;
import com.quararel.colamakertwo.utility.AppConsts;
import com.quararel.colamakertwo.utility.GameEconomy;
import com.quararel.colamakertwo.utility.GameEconomy.PURCHASEABLE_ITEM;
import com.quararel.colamakertwo.utility.Utility;
import com.ironsource.mobilcore.MobileCore;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class Step4ToppingAndEating extends ManagedScene {

	/**
	 * Built eagerly when the class is first used and returned by getInstance; the constructor is
	 * public, so separate instances can also be created.
	 */
	private static final Step4ToppingAndEating INSTANCE = new Step4ToppingAndEating();
	private static final String TAG = Step4ToppingAndEating.class.getCanonicalName();

	/**
	 * Copied once when an instance is built, so INSTANCE keeps whatever camera size
	 * ResourceManager holds when this class is first touched.
	 */
	private final float CAMERA_WIDTH = ResourceManager.getInstance().cameraWidth;
	private final float CAMERA_HEIGHT = ResourceManager.getInstance().cameraHeight;
	private Sprite strip, wellcomeText, door, glasses;
	/**
	 * straw, sideOrder and decoration are replaced wholesale by the change methods; cola is drawn
	 * through a scissor box sized by colaHight.
	 */
	protected Sprite cola, sideOrder, syrup, decoration, straw;
	private Sprite btnDecorate, btnStick, btnSideOrder, next;
	private Sprite optionListBg;
	public Sprite bgSprite;
	private Rectangle bgOptionRectangle;
	/**
	 * scrollerTemp holds the panel currently sliding out, and the slide-out listener reads it back
	 * when the move ends.
	 */
	private Scroller scroller_SideOrder, scroller_Straw, scroller_decorate, scrollerTemp;
	private Sprite btnEat, btnMainMenu, btnMakeMore;

	/**
	 * Bubble emitter over the glass; it is detached once the cola level falls to 40% of its full
	 * height.
	 */
	private SpriteParticleSystem gasParticle;

	/**
	 * How far colaHight drops per drink tick; onShowScene sets it to the cola height / 300, so a
	 * full glass empties in 300 ticks (a 240-high cola drops 0.8 per tick).
	 */
	private float decreaseHeight;
	/**
	 * Visible cola height in scene units; it starts at the full cola height, only shrinks while
	 * drinking, and is the scissor height in cola's draw.
	 */
	protected float colaHight;

	protected TimerHandler timerHandler;
	
	
	/**
	 * Binding keeps routing move and up events to the area that received the down, so a fast drag
	 * keeps moving the decoration even after the finger leaves its bounds.
	 */
	public Step4ToppingAndEating() {
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Step4ToppingAndEating getInstance() {
		return INSTANCE;
	}

	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {

	}

	/**
	 * Every sprite built with this listener lands here. The equals chain selects a branch, and
	 * only the optionListBg and decoration branches return true to consume the event; all others
	 * fall through to false.
	 */
	Utility.QuickSpriteTouchListener myTouchListenerInterface = new Utility.QuickSpriteTouchListener() {

		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
				final float pTouchAreaLocalY, Sprite thisSprite) {

			// Option buttons act on finger-up only and open their own panel through
			// onOptionButtonClick.
			if (thisSprite.equals(btnDecorate)) {
				if (pSceneTouchEvent.isActionUp()) {

					AudioManager.AUDIO.CLICK.play();
					onOptionButtonClick(scroller_decorate);
				}

			} else if (thisSprite.equals(btnStick)) {
				if (pSceneTouchEvent.isActionUp()) {

					AudioManager.AUDIO.CLICK.play();
					onOptionButtonClick(scroller_Straw);

				}

			} else if (thisSprite.equals(btnSideOrder)) {
				if (pSceneTouchEvent.isActionUp()) {

					AudioManager.AUDIO.CLICK.play();
					onOptionButtonClick(scroller_SideOrder);
				}

			} else if (thisSprite.equals(btnMainMenu)) {
				if (pSceneTouchEvent.isActionUp()) {

					AudioManager.AUDIO.CLICK.play();
					// Shows the SDK's main-menu interstitial if one is cached, otherwise the
					// activity's own interstitial. Either way the flag is set before switching to
					// a fresh MainMenu scene.
					if(Chartboost.hasInterstitial("MainMenu")){
						Chartboost.showInterstitial("MainMenu");
						ResourceManager.getInstance().isMainMenuCBShow = true;
					}else{
						ResourceManager.getInstance().activity.displayInterstitial();
						ResourceManager.getInstance().isMainMenuCBShow = true;
					}
					
					SceneManager.getInstance().showScene(new MainMenu());
				}

			} else if (thisSprite.equals(btnMakeMore)) {
				if (pSceneTouchEvent.isActionUp()) {

					AudioManager.AUDIO.CLICK.play();
					// Make More sets the same flag but shows no ad, and restarts the flow at a new
					// glass-selection scene.
					ResourceManager.getInstance().isMainMenuCBShow = true;
					
					SceneManager.getInstance().showScene(new Step1SelectGlass());
				}

			} else if (thisSprite.equals(optionListBg)) {
				// The open panel's backdrop consumes its touches so they do not reach sprites
				// beneath it.
				return true;

			} else if (thisSprite.equals(decoration)) {
				// The finger ends up 60% across and 50% down the decoration: a 100x80 decoration
				// dragged to (300, 200) is placed at (240, 160).
				if (pSceneTouchEvent.isActionMove()) {
					decoration.setPosition(pSceneTouchEvent.getX() - decoration.getWidth() * 0.6f,
							pSceneTouchEvent.getY() - decoration.getHeight() * 0.5f);

				}

				return true;

			} else if (thisSprite.equals(btnEat)) {
				if (pSceneTouchEvent.isActionUp()) {
					AudioManager.AUDIO.CLICK.play();
					Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "EAT", null);

					ResourceManager.getInstance().activity.toastOnUIThread("Tap Glass to Drink!");
					// The glass only accepts taps after Eat is pressed, and Eat only once.
					registerTouchArea(glasses);
					unregisterTouchArea(btnEat);
					
					// Fades Eat out over half a second.
					btnEat.registerEntityModifier(new AlphaModifier(0.5f, 1, 0));
				}

			} else if (thisSprite.equals(next)) {
				if (pSceneTouchEvent.isActionUp()) {

					AudioManager.AUDIO.CLICK.play();
					
					// Marks the round as finished; onShowScene resets this flag to false.
					ResourceManager.getInstance().isDoneClicked =  true;
					
					if (!MobileCore.isStickeeShowing()){ // Dont load a Stickee if one is already showing.
						MobileCore.loadAdUnit(MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNIT_TRIGGER.DEFAULT); // Load a Stickeez
						MobileCore.showStickee(ResourceManager.getInstance().activity, MobileCore.AD_UNIT_TRIGGER.DEFAULT); // Show Stickeez
						MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.MIDDLE_LEFT); // Change Stickeez position.
					}
					
					// Same cached-interstitial check as the main-menu branch, using the
					// game-loop-end placement.
					if(Chartboost.hasInterstitial("GameLoopEnd")){
						Chartboost.showInterstitial("GameLoopEnd");
					}else{
					ResourceManager.getInstance().activity.displayInterstitial();
					}
					
					// Leaves the decoration fixed where it was dropped.
					unregisterTouchArea(decoration);
					
					GameEconomy.getInstance().unlockSomeItems();
					
					// The door fills the screen at z-index 150, above every other child, while the
					// background changes behind it. Its touch area is registered only after one
					// second, so taps during that second do nothing.
					door.setPosition(0, 0);
					registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							registerTouchArea(door);
						}
					}));
				
					ResourceManager.getInstance().activity.toastOnUIThread("Tap to Open!");

					// Behind the door, the background switches to the first step-5 frame. The
					// strip and option buttons are parked at the right edge and Next at 1.3 ×
					// width, leaving only the drink and the end buttons. Their rotate loops are
					// cleared first.
					bgSprite.customSetTextureRegion(GRAPHIC_T_PACKER.STEP5.getPackerLibrary().get(0));
					btnDecorate.clearEntityModifiers();
					btnStick.clearEntityModifiers();
					btnSideOrder.clearEntityModifiers();

					strip.setPosition(CAMERA_WIDTH, 0);
					btnDecorate.setPosition(CAMERA_WIDTH, 0);
					btnSideOrder.setPosition(CAMERA_WIDTH, 0);
					btnStick.setPosition(CAMERA_WIDTH, 0);
					next.setPosition(1.3f*CAMERA_WIDTH, 0);

					registerUpdateHandler(timerHandler = new TimerHandler(0.01f, true, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {

						}
					}));
				}

			} else if (thisSprite.equals(glasses)) {
				// On touch down, a repeating 0.01 s timer starts lowering colaHight by
				// decreaseHeight on each tick. Because colaHight is also the scissor height, the
				// cola appears to drain from the top.
				if (pSceneTouchEvent.isActionDown()) {

					registerUpdateHandler(new TimerHandler(0.01f, true, new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {

							// At zero or below, clearUpdateHandlers is queued on the update thread
							// instead of being called from inside the running handler. The water
							// sound pauses and the glass stops taking touches.
							if (colaHight <= 0) {
								ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										clearUpdateHandlers();
									}
								});

								AudioManager.AUDIO.WATER.pause();
								unregisterTouchArea(glasses);
							} else {
								colaHight -= decreaseHeight;

								// Bubbles go once the level is at or under 40% of the full height,
								// for example 96 of 240. hasParent keeps later ticks from queuing
								// the detach again after it has run.
								if (colaHight <= cola.getHeight() * 0.4 && gasParticle.hasParent()) {

									ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											Step4ToppingAndEating.this.detachChild(gasParticle);
										}
									});

								}
							}

						}
					}));

				} else if (pSceneTouchEvent.isActionUp()) {
					// Lifting the finger clears every update handler on the scene, which freezes
					// the level where it stands; the next touch down starts a new timer from that
					// level.
					clearUpdateHandlers();
				}

			} else if (thisSprite.equals(door)) {
				// The door collapses its X scale from 1 to 0 over one second around local point
				// (CAMERA_WIDTH, 0), so it folds toward the right edge. When it finishes, the
				// three end buttons drop from -20% to 5% of the height and start rotating.
				if (pSceneTouchEvent.isActionUp()) {
					AudioManager.AUDIO.CLICK.play();
					unregisterTouchArea(door);
					door.setScaleCenter(CAMERA_WIDTH, 0);
					door.registerEntityModifier(new ScaleModifier(1.0f, 1.0f, 0, 1.0f, 1.0f, new IEntityModifierListener() {
						@Override
						public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

						}

						@Override
						public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {

							btnMainMenu.registerEntityModifier(new MoveYModifier(0.9f, btnMainMenu.getY(), ResourceManager.getInstance().cameraHeight * 0.05f));
							btnEat.registerEntityModifier(new MoveYModifier(0.9f, btnEat.getY(), ResourceManager.getInstance().cameraHeight * 0.05f));
							btnMakeMore.registerEntityModifier(new MoveYModifier(0.9f, btnMakeMore.getY(), ResourceManager.getInstance().cameraHeight * 0.05f));

							btnEat.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
							btnMainMenu.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
							btnMakeMore.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
							
							// The welcome text bounces down to 20% of the height, holds for two
							// seconds (an alpha change from 1 to 1 only waits), then slides back
							// up to -20%.
							wellcomeText.registerEntityModifier(new SequenceEntityModifier(
									new MoveYModifier(0.7f, wellcomeText.getY(), CAMERA_HEIGHT*0.2f, new IEntityModifierListener() {
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
										}
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										}
									},EaseBounceOut.getInstance()),
									new AlphaModifier(2f,1f,1f),
									new MoveYModifier(0.5f, CAMERA_HEIGHT*0.2f, -CAMERA_HEIGHT*0.2f)));
									
						}
					}));

				}
			}
			return false;
		}
	};

	@Override
	public void onLoadScene() {

		Utility.getInstance().generateGAScreenView(TAG);

		// Start positions hide the later-stage sprites. The door starts one camera width to the
		// right, the welcome text starts above the top, and the three end buttons start at -20% of
		// the height.
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(1), null);

		strip = Utility.getInstance().SpriteQuick(0, CAMERA_HEIGHT * 0.15f, false, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(18), null);

		door = Utility.getInstance().SpriteQuick(CAMERA_WIDTH, 0, false, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP5.getPackerLibrary().get(4), myTouchListenerInterface);

		wellcomeText = Utility.getInstance().SpriteQuick(CAMERA_WIDTH / 2, -CAMERA_HEIGHT * 0.2f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP5.getPackerLibrary().get(5), null);
		
		
		btnStick = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.2f,
				ResourceManager.getInstance().cameraHeight * 0.08f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(3), myTouchListenerInterface);

		btnSideOrder = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f,
				ResourceManager.getInstance().cameraHeight * 0.08f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(5), myTouchListenerInterface);

		btnDecorate = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.8f,
				ResourceManager.getInstance().cameraHeight * 0.08f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(2), myTouchListenerInterface);

		btnMainMenu = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.2f,
				-ResourceManager.getInstance().cameraHeight * 0.2f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP5.getPackerLibrary().get(1), myTouchListenerInterface);

		btnEat = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.5f,
				-ResourceManager.getInstance().cameraHeight * 0.2f, true, 1.2f,
				ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(4), myTouchListenerInterface);

		btnMakeMore = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.8f,
				-ResourceManager.getInstance().cameraHeight * 0.2f, true, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP5.getPackerLibrary().get(2), myTouchListenerInterface);

		next = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * 0.87f,
				ResourceManager.getInstance().cameraHeight * 0.84f, true, 1.4f,
				ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(0), myTouchListenerInterface);
		// Next is drawn turned a quarter turn counter-clockwise.
		next.setRotation(-90f);

		attachChild(bgSprite);
		attachChild(wellcomeText);
		attachChild(strip);
		attachChild(door);
		attachChild(btnDecorate);
		attachChild(btnStick);
		attachChild(btnSideOrder);

		attachChild(btnEat);
		attachChild(btnMainMenu);
		attachChild(btnMakeMore);
		attachChild(next);

		// setZIndex alone does not reorder children, so sortChildren must follow. Eat at 100 stays
		// above the glass group, and the door at 150 covers everything.
		btnEat.setZIndex(100);
		door.setZIndex(150);
		next.setZIndex(20);

		sortChildren();

		// Only these seven sprites take touches at first; the door, glass, decoration and side
		// order are registered later in the flow.
		registerTouchArea(btnSideOrder);
		registerTouchArea(btnStick);
		registerTouchArea(btnDecorate);
		registerTouchArea(btnEat);
		registerTouchArea(btnMainMenu);
		registerTouchArea(btnMakeMore);
		registerTouchArea(next);

		// Each rotation center is the pivot for that button's wobble, given as fractions of its
		// width and height.
		btnDecorate.setRotationCenter(btnDecorate.getWidth() * 0.6f, btnDecorate.getHeight() * 0.3f);
		btnStick.setRotationCenter(btnStick.getWidth() * 0.45f, btnStick.getHeight() * 0.25f);
		btnSideOrder.setRotationCenter(btnSideOrder.getWidth() * 0.40f, btnSideOrder.getHeight() * 0.20f);

		btnEat.setRotationCenter(btnEat.getWidth() * 0.5f, btnEat.getHeight() * 0.20f);
		btnMainMenu.setRotationCenter(btnMainMenu.getWidth() * 0.48f, btnMainMenu.getHeight() * 0.15f);
		btnMakeMore.setRotationCenter(btnMakeMore.getWidth() * 0.25f, btnMakeMore.getHeight() * 0.32f);

		btnDecorate.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
		btnStick.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
		btnSideOrder.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));

		// initOptionLayers runs last, so its panels are sorted to z 101 and 102, above every
		// button and the glass.
		initMakingItem();
		initOptionLayers();

	}

	@Override
	public void onShowScene() {
		ResourceManager.getInstance().isDoneClicked = false;
		ResourceManager.getInstance().isMainMenuCBShow = false; 
		// Example: a 240-high cola gives decreaseHeight = 0.8.
		decreaseHeight = cola.getHeight() / 300f;
	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {

	}

	private void initMakingItem() {

		// The glass frame comes from atlas index GlassNo + 3 and the cola fill from GlassNo - 1,
		// so GlassNo 2 uses frame 5 and fill 1. The glass bottom sits at 88% of the camera height,
		// 7% in from the left.
		glasses = Utility.getInstance().SpriteQuick(0, 0, true, 1.0f, GRAPHIC_T_PACKER.GLASS.getPackerLibrary()
				.get(ResourceManager.getInstance().GlassNo - 1 + 4), myTouchListenerInterface);
		glasses.setPosition(CAMERA_WIDTH * 0.07f, ResourceManager.getInstance().cameraHeight * 0.88f - glasses.getHeight());

		cola = new Sprite(0, 0, ResourceManager.GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(
				ResourceManager.getInstance().GlassNo + 0 - 1), ResourceManager.getInstance().engine
				.getVertexBufferObjectManager()) {
			// glScissor takes its y from the bottom of the surface, so scissorTop is really cola's
			// bottom edge flipped into that space. The box spans the full camera width and is
			// colaHight tall, so only the lowest colaHight units of cola are drawn. With camera
			// height 800, cola at y 400 and height 240, y is 160; at colaHight 120, scene rows 520
			// to 640 remain visible.
			@Override
			protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
				pGLState.pushProjectionGLMatrix();
				pGLState.enableScissorTest();
				final int scissorLeft = (int) (this.getX());
				final int scissorTop = (int) (ResourceManager.getInstance().cameraHeight - cola.getY() - cola.getHeight());
				final int scissorWidth = (int) ResourceManager.getInstance().cameraWidth;
				final int scissorHeight = (int) (colaHight);
				GLES20.glScissor(scissorLeft, scissorTop, scissorWidth, scissorHeight);
				super.onManagedDraw(pGLState, pCamera);
				pGLState.disableScissorTest();
				pGLState.popProjectionGLMatrix();
			}
		};

		Utility.getInstance().setSize(cola, 1.0f);
		// The cast truncates the full height to a whole number, and colaHight starts there so the
		// glass first shows full.
		colaHight = (int) cola.getHeight();

		// The cola is centred across the glass (51% for glass 4) and pushed down by a per-glass
		// fraction of the glass height. Any other GlassNo leaves it at (0, 0).
		switch (ResourceManager.getInstance().GlassNo) {
		case 1:
			cola.setPosition(glasses.getX() + glasses.getWidth() * 0.5f - cola.getWidth() / 2, glasses.getY()
					+ glasses.getHeight() * 0.19f);

			break;

		case 2:
			cola.setPosition(glasses.getX() + glasses.getWidth() * 0.5f - cola.getWidth() / 2, glasses.getY()
					+ glasses.getHeight() * 0.03f);
			break;

		case 3:
			cola.setPosition(glasses.getX() + glasses.getWidth() * 0.5f - cola.getWidth() / 2, glasses.getY()
					+ glasses.getHeight() * 0.08f);
			break;

		case 4:
			cola.setPosition(glasses.getX() + glasses.getWidth() * 0.51f - cola.getWidth() / 2, glasses.getY()
					+ glasses.getHeight() * 0.08f);
			break;

		default:
			break;
		}

		// Glass 2 gets a smaller emitter (15% × 10% of the camera) placed 20% down the glass.
		// Glass 3 and the rest centre it, at 18% and 20% width by 15% height.
		if (ResourceManager.getInstance().GlassNo == 2) {
			gasParticle = Utility.getInstance().particleGasBubbles(glasses.getX() + glasses.getWidth() / 2,
					glasses.getY() + glasses.getHeight() * 0.2f, CAMERA_WIDTH * 0.15f, CAMERA_HEIGHT * 0.1f,
					GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(1));
		} else if (ResourceManager.getInstance().GlassNo == 3) {
			gasParticle = Utility.getInstance().particleGasBubbles(glasses.getX() + glasses.getWidth() / 2,
					glasses.getY() + glasses.getHeight() / 2, CAMERA_WIDTH * 0.18f, CAMERA_HEIGHT * 0.15f,
					GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(1));
		} else {
			gasParticle = Utility.getInstance().particleGasBubbles(glasses.getX() + glasses.getWidth() / 2,
					glasses.getY() + glasses.getHeight() / 2, CAMERA_WIDTH * 0.2f, CAMERA_HEIGHT * 0.15f,
					GRAPHIC_T_PACKER.STEP3.getPackerLibrary().get(1));
		}

		// Cola at z 8 draws under the glass and bubbles at z 10. A straw at z 5 falls behind both,
		// and a decoration at z 13 goes in front.
		attachChild(cola);
		attachChild(gasParticle);
		attachChild(glasses);

		cola.setZIndex(8);
		glasses.setZIndex(10);
		gasParticle.setZIndex(10);

		sortChildren();
	}

	/**
	 * Runs on the update thread because it is reached from a touch callback and detaches and
	 * attaches children. Any earlier straw is detached first, so only one is ever attached. Straw
	 * 17 is placed so its right edge meets the cola's centre line; every other straw starts at
	 * that line.
	 */
	private void changeStraw(final int pLibraryId) {
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				if (straw != null) {
					straw.detachSelf();
				}
				straw = Utility.getInstance().SpriteQuick(cola.getX() + cola.getWidth() / 2, cola.getY(), true, 0.8f,
						ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(pLibraryId), null);

				if (pLibraryId == 17) {
					straw.setPosition(cola.getX() + cola.getWidth() * 0.5f - straw.getWidth(), straw.getY());
				} else {
					straw.setPosition(cola.getX() + cola.getWidth() * 0.5f, straw.getY());
				}

				attachChild(straw);
				straw.setZIndex(5);
				sortChildren();
			}
		});

	}

	/**
	 * Replaces any earlier side order with the new one, placed so its bottom-right corner lands at
	 * 94% of the width and 82% of the height.
	 */
	private void changeSideOrder(final int pLibraryId) {
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				if (sideOrder != null) {
					sideOrder.detachSelf();
				}
				sideOrder = Utility.getInstance().SpriteQuick(0, 0, true, 0.8f,
						ResourceManager.GRAPHIC_T_PACKER.STEP4_B.getPackerLibrary().get(pLibraryId), null);
				sideOrder.setPosition(CAMERA_WIDTH * 0.94f - sideOrder.getWidth(), CAMERA_HEIGHT * 0.82f
						- sideOrder.getHeight());

				attachChild(sideOrder);
				registerTouchArea(sideOrder);
				sideOrder.setZIndex(5);
				sortChildren();
			}
		});

	}

	/**
	 * Each pick spawns a fresh decoration at 70% of the width and height, built with the shared
	 * listener and registered so it can be dragged. At z 13 it draws above the glass.
	 */
	private void changeDecoration(final int pLibraryId) {
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				if (decoration != null) {
					decoration.detachSelf();
				}
				decoration = Utility.getInstance().SpriteQuick(CAMERA_WIDTH * 0.7f, CAMERA_HEIGHT * 0.7f, true, 1.0f,
						ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(pLibraryId), myTouchListenerInterface);

				attachChild(decoration);
				registerTouchArea(decoration);
				decoration.setZIndex(13);
				sortChildren();
			}
		});

	}

	private void initOptionLayers() {
		// A transparent full-screen rectangle parked off the right edge. When onOptionButtonClick
		// moves it to (0, 0) and registers it, it consumes every tap outside the open panel.
		bgOptionRectangle = new Rectangle(ResourceManager.getInstance().cameraWidth, 0,
				ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight,
				ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				return true;
			}

		};

		bgOptionRectangle.setColor(0f, 0f, 0f, 0f);
		attachChild(bgOptionRectangle);

		// Backdrop shared by all three panels; it also starts parked at x = camera width.
		optionListBg = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth,
				ResourceManager.getInstance().cameraHeight * 0.04f, false, 1.0f,
				ResourceManager.GRAPHIC_T_PACKER.STEP1.getPackerLibrary().get(1), myTouchListenerInterface);
		attachChild(optionListBg);

		// addStraws

		scroller_Straw = new Scroller(this) {

			// A locked item carries the lock badge that addExtraFunctionality attaches, so any
			// child means locked. Straw ids 11 to 17 map to store items 1 to 7 (id 13 is item 3),
			// and the purchase subscene opens instead of applying the pick.
			public void onItemClick(Scroller pScroller, Sprite pSprite) {

				if (pSprite.getChildCount() != 0) {
					int iterartion = GameEconomy.getInstance().getNoOfIterationToUnlock(PURCHASEABLE_ITEM.STRAW, (((Integer) pSprite.getUserData()) - 11) + 1);
					SubSceneItemPurchase.getInstance().show(Step4ToppingAndEating.this, pSprite, mItemArrayList,iterartion);
				} else {
					onOptionItemClick(pSprite);
				}
			}

			@Override
			public void addExtraFunctionality(Scroller pScroller) {
				// Adds the lock badge at the centre of every straw that GameEconomy reports as
				// locked.
				for (Sprite sp : mItemArrayList) {
					boolean isItemLocked = GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.STRAW, (((Integer) sp.getUserData()) - 11) + 1);
					if (isItemLocked) {
						Sprite lock = Utility.getInstance().SpriteQuick(sp.getWidth() / 2, sp.getHeight() / 2, true, 1.0f,
								GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(3), null);
						sp.attachChild(lock);
					}
				}
			}
		};
		// Each panel starts at x = camera width, 80% wide and 75.5% tall, with scrolling and
		// scroll touch off; touch is switched on only after the panel slides in. Straws sit two
		// per row.
		scroller_Straw.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.08f);
		scroller_Straw.setWidth((int) (ResourceManager.getInstance().cameraWidth * 0.8f));
		scroller_Straw.setHeight((int) (ResourceManager.getInstance().cameraHeight * 0.755f));
		scroller_Straw.setPadding((int) (ResourceManager.getInstance().cameraWidth * 0.04f));
		scroller_Straw.setItemSize(0.5f);
		scroller_Straw.setScrolleOrientation(Scroller.SCROLLE_ORIENTATION.VERTICLE);
		scroller_Straw.setParallelItem(2);
		scroller_Straw.setScrollEnable(false);
		scroller_Straw.setScrollPointerVisible(false);
		scroller_Straw.registerScrollTouch(false);

		// Seven straws get ids 11 to 17, each paired with the atlas frame of the same index.
		for (int i = 0; i < 7; i++) {
			scroller_Straw.addItemInScroller(i + 11, ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(i + 11));
		}
		scroller_Straw.initScroller();

		// addSideOrders

		scroller_SideOrder = new Scroller(this) {

			@Override
			public void onItemClick(Scroller pScroller, Sprite pSprite) {
				// Side-order ids 0 to 11 map to store items 1 to 12. Unlocked picks go to
				// onSideOrderOptionItemClick, because ids 7 to 11 would hit the decoration or
				// straw ranges in onOptionItemClick.
				if (pSprite.getChildCount() != 0) {
					int iterartion = GameEconomy.getInstance().getNoOfIterationToUnlock(PURCHASEABLE_ITEM.SIDE_ORDER, (((Integer) pSprite.getUserData()) - 0) + 1);
					SubSceneItemPurchase.getInstance().show(Step4ToppingAndEating.this, pSprite, mItemArrayList,iterartion);
				} else {
					onSideOrderOptionItemClick(pSprite);
				}
			}

			@Override
			public void addExtraFunctionality(Scroller pScroller) {
				for (Sprite sp : mItemArrayList) {
					boolean isItemLocked = GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.SIDE_ORDER,
							(((Integer) sp.getUserData()) - 0) + 1);
					if (isItemLocked) {
						Sprite lock = Utility.getInstance().SpriteQuick(sp.getWidth() / 2, sp.getHeight() / 2, true, 1.0f,
								GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(3), null);
						sp.attachChild(lock);
					}
				}
			}
		};
		scroller_SideOrder.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.08f);
		scroller_SideOrder.setWidth((int) (ResourceManager.getInstance().cameraWidth * 0.8f));
		scroller_SideOrder.setHeight((int) (ResourceManager.getInstance().cameraHeight * 0.755f));
		scroller_SideOrder.setPadding((int) (ResourceManager.getInstance().cameraWidth * 0.03f));
		scroller_SideOrder.setItemSize(0.3f);
		scroller_SideOrder.setScrolleOrientation(Scroller.SCROLLE_ORIENTATION.VERTICLE);
		scroller_SideOrder.setParallelItem(3);
		scroller_SideOrder.setScrollEnable(false);
		scroller_SideOrder.setScrollPointerVisible(false);
		scroller_SideOrder.registerScrollTouch(false);

		// Twelve side orders come from the STEP4_B atlas, three per row at item size 0.3.
		for (int i = 0; i < 12; i++) {
			scroller_SideOrder.addItemInScroller(i + 0, ResourceManager.GRAPHIC_T_PACKER.STEP4_B.getPackerLibrary().get(i + 0));
		}
		scroller_SideOrder.initScroller();

		// addDecorations
		scroller_decorate = new Scroller(this) {

			@Override
			public void onItemClick(Scroller pScroller, Sprite pSprite) {

				if (pSprite.getChildCount() != 0) {
					// Decoration ids 7 to 10 map to store items 1 to 4; for example id 9 is item
					// 3.
					int iterartion = GameEconomy.getInstance().getNoOfIterationToUnlock(PURCHASEABLE_ITEM.DECORATE, (((Integer) pSprite.getUserData()) - 7) + 1);
					SubSceneItemPurchase.getInstance().show(Step4ToppingAndEating.this, pSprite, mItemArrayList,iterartion);
				} else {
					onOptionItemClick(pSprite);
				}
			}

			@Override
			public void addExtraFunctionality(Scroller pScroller) {
				for (Sprite sp : mItemArrayList) {
					boolean isItemLocked = GameEconomy.getInstance().getIsItemLocked(PURCHASEABLE_ITEM.DECORATE,
							(((Integer) sp.getUserData()) - 7) + 1);
					if (isItemLocked) {
						Sprite lock = Utility.getInstance().SpriteQuick(sp.getWidth() / 2, sp.getHeight() / 2, true, 1.0f,
								GRAPHIC_T_PACKER.IN_APP.getPackerLibrary().get(3), null);
						sp.attachChild(lock);
					}
				}
			}
		};
		scroller_decorate.setPosition(ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight * 0.08f);
		scroller_decorate.setWidth((int) (ResourceManager.getInstance().cameraWidth * 0.8f));
		scroller_decorate.setHeight((int) (ResourceManager.getInstance().cameraHeight * 0.755f));
		scroller_decorate.setPadding((int) (ResourceManager.getInstance().cameraWidth * 0.07f));
		scroller_decorate.setItemSize(0.8f);
		scroller_decorate.setScrollEnable(false);
		scroller_decorate.setScrolleOrientation(Scroller.SCROLLE_ORIENTATION.VERTICLE);
		scroller_decorate.setParallelItem(1);
		scroller_decorate.setScrollPointerVisible(false);
		scroller_decorate.registerScrollTouch(false);

		// Four decorations, one per row at item size 0.8.
		for (int i = 0; i < 4; i++) {
			scroller_decorate.addItemInScroller(i + 7, ResourceManager.GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(i + 7));
		}
		scroller_decorate.initScroller();

		attachChild(scroller_Straw);
		attachChild(scroller_SideOrder);
		attachChild(scroller_decorate);

		// The backdrop at 101 and the panels at 102 draw above Eat (100) and below the door (150).
		optionListBg.setZIndex(101);

		scroller_SideOrder.setZIndex(102);
		scroller_Straw.setZIndex(102);
		scroller_decorate.setZIndex(102);
		sortChildren();
	}

	private void onOptionItemClick(final Sprite pSprite) {

		AudioManager.AUDIO.CLICK.play();
		// The id read back here is the one passed to addItemInScroller, and its range selects both
		// the panel to close and the sprite to replace.
		int spriteLibraryId = (Integer) pSprite.getUserData();

		scrollerTemp = null;
		// The order of these checks matters because the ranges overlap. Ids 11 to 17 are straws, 7
		// to 10 are decorations, and only what is left of 0 to 11 (ids 0 to 6) reaches the
		// side-order branch. Side orders therefore use onSideOrderOptionItemClick, which has only
		// the 0 to 11 range.
		if (spriteLibraryId >= 11 && spriteLibraryId < 18) {
			scrollerTemp = scroller_Straw;
			changeStraw(spriteLibraryId);
		} else if (spriteLibraryId >= 7 && spriteLibraryId < 11) {
			scrollerTemp = scroller_decorate;
			changeDecoration(spriteLibraryId);
		} else if (spriteLibraryId >= 0 && spriteLibraryId < 12) {
			scrollerTemp = scroller_SideOrder;
			changeSideOrder(spriteLibraryId);
		}

		// Only a matched id slides anything. Both the backdrop and the panel move back to x =
		// camera width over one second. When the move ends, the blocking rectangle is parked and
		// unregistered and the option buttons and Next take taps again.
		if (scrollerTemp != null) {
			scrollerTemp.registerScrollTouch(false);
			optionListBg.registerEntityModifier(new MoveXModifier(1.0f, optionListBg.getX(), ResourceManager.getInstance().cameraWidth));
			scrollerTemp.registerEntityModifier(new MoveXModifier(1.0f, scrollerTemp.getX(), ResourceManager.getInstance().cameraWidth,
					new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							bgOptionRectangle.setPosition(ResourceManager.getInstance().cameraWidth, 0);
							unregisterTouchArea(bgOptionRectangle);
							scrollerTemp.registerScrollTouch(false);
							registerTouchArea(btnDecorate);
							registerTouchArea(btnSideOrder);
							registerTouchArea(btnStick);
							registerTouchArea(next);
						}
					}));
		}

	}

	/**
	 * Same slide-out as onOptionItemClick, but every id from 0 to 11 counts as a side order.
	 */
	private void onSideOrderOptionItemClick(final Sprite pSprite) {

		AudioManager.AUDIO.CLICK.play();
		int spriteLibraryId = (Integer) pSprite.getUserData();

		scrollerTemp = null;
		if (spriteLibraryId >= 0 && spriteLibraryId < 12) {
			scrollerTemp = scroller_SideOrder;
			changeSideOrder(spriteLibraryId);
		}

		if (scrollerTemp != null) {
			scrollerTemp.registerScrollTouch(false);
			optionListBg.registerEntityModifier(new MoveXModifier(1.0f, optionListBg.getX(), ResourceManager.getInstance().cameraWidth));
			scrollerTemp.registerEntityModifier(new MoveXModifier(1.0f, scrollerTemp.getX(), ResourceManager.getInstance().cameraWidth,
					new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							bgOptionRectangle.setPosition(ResourceManager.getInstance().cameraWidth, 0);
							unregisterTouchArea(bgOptionRectangle);
							scrollerTemp.registerScrollTouch(false);
							registerTouchArea(btnDecorate);
							registerTouchArea(btnSideOrder);
							registerTouchArea(btnStick);
							registerTouchArea(next);
						}
					}));
		}

	}

	private void onOptionButtonClick(final Scroller pScroller) {

		// The blocking rectangle covers the screen first, so taps outside the panel do nothing
		// during the slide.
		bgOptionRectangle.setPosition(0, 0);
		registerTouchArea(bgOptionRectangle);
		// The backdrop centres itself over one second. The panel slides to the centre, which is
		// 10% of the width because the panel is 80% wide (x 80 on an 800-wide camera). Scroll
		// touch is enabled only once the slide ends.
		optionListBg.registerEntityModifier(new MoveXModifier(1.0f, optionListBg.getX(), ResourceManager.getInstance().cameraWidth / 2
				- optionListBg.getWidth() / 2));
		pScroller.registerEntityModifier(new MoveXModifier(1.0f, optionListBg.getX(), ResourceManager.getInstance().cameraWidth * 0.5f
				- pScroller.getWidth() / 2, new IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				pScroller.registerScrollTouch(true);
			}
		}));

		// Unregistering the option buttons and Next while a panel is open stops a second panel
		// from opening over it; the slide-out listener registers them again.
		unregisterTouchArea(btnDecorate);
		unregisterTouchArea(btnStick);
		unregisterTouchArea(btnSideOrder);
		unregisterTouchArea(next);

	}

	private void eat() {
		
	}
}
