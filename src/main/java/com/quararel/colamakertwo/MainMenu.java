/*
 * Builds and runs the main menu scene. onLoadScene creates the background, play, rate, more-apps,
 * sound and music sprites from the MAINMENU texture pack and attaches them. onShowScene matches
 * the two toggle sprites to AudioManager state and registers the touch areas, so it depends on
 * onLoadScene having created those sprites first. The shared touch listener acts on released
 * touches: play opens the glass step, the toggles flip both their tile and the AudioManager flag,
 * and the other two buttons open store pages through an Android view intent.
 */
package com.quararel.colamakertwo;

import android.content.Intent;
import android.net.Uri;

import com.quararel.colamakertwo.arch.AudioManager;
import com.quararel.colamakertwo.arch.ManagedScene;
import com.quararel.colamakertwo.arch.ResourceManager;
import com.quararel.colamakertwo.arch.SceneManager;
import com.quararel.colamakertwo.utility.AppConsts;
import com.quararel.colamakertwo.utility.Utility;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class MainMenu extends ManagedScene {
	/**
	 * Eagerly built shared instance handed out by getInstance.
	 */
	private static final MainMenu INSTANCE = new MainMenu();
	private Sprite bgSprite;
	private Sprite logo;
	private Sprite playButton;
	private Sprite okButton;
	private Sprite moreFunButton;
	private Sprite rateUsButton;
	private LoopEntityModifier loopEntityModifer;
	private Sprite evaluationBg;
	private Rectangle bgEvaluationRect;
	private Text earnedCoin;
	private AnimatedSprite sound, music;

	public static MainMenu getInstance() {
		return INSTANCE;
	}

	public MainMenu() {
		super();
		// Binding on action-down keeps the move and up events of a gesture going to the area that
		// got the down event, which the listener needs because it acts only on isActionUp.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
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
		AudioManager.getInstance();
		ResourceManager.getInstance().loadFonts();
		// Positions are fractions of the camera size, so on an 800x480 camera the play button sits
		// at 664, 72 and the rate button at 400, 408.
		bgSprite = Utility.getInstance().SpriteQuick(0, 0, false, 1.0f, ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary().get(0), null);
		logo = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * .03f, ResourceManager.getInstance().cameraHeight * .02f, false, 1.0f, ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary().get(3), null);
		playButton = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * .83f, ResourceManager.getInstance().cameraHeight * .15f, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary().get(3), myTouchListenerInterface);
		moreFunButton = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * .543f, ResourceManager.getInstance().cameraHeight * .103f, true, 1.0f, ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary().get(1), myTouchListenerInterface);

		rateUsButton = Utility.getInstance().SpriteQuick(ResourceManager.getInstance().cameraWidth * .5f, ResourceManager.getInstance().cameraHeight * 0.85f, true, 0.9f, ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary().get(4), myTouchListenerInterface);
		// getTiled gives the two-frame region shared by the music and sound toggles; tile 0 means
		// enabled and tile 1 disabled, both here and in the listener.
		music = Utility.getInstance().AnimatedSpriteQuick(ResourceManager.getInstance().cameraWidth * .2f, 0, false, 1.1f, Utility.getInstance().getTiled(ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary(), 2, 1, 2), myTouchListenerInterface);
		// The centre is set before the 10 degree rotation, so the icon tilts around its own
		// middle.
		music.setRotationCenter(music.getWidth() / 2, music.getHeight() / 2);
		music.setRotation(10);
		sound = Utility.getInstance().AnimatedSpriteQuick(ResourceManager.getInstance().cameraWidth * 0, 0, false, 1.1f, Utility.getInstance().getTiled(ResourceManager.GRAPHIC_T_PACKER.MAINMENU.getPackerLibrary(), 5, 1, 2), myTouchListenerInterface);
		// Children are drawn in attach order, so the background goes first and every button is
		// drawn on top of it.
		this.attachChild(bgSprite);
		this.attachChild(moreFunButton);
		this.attachChild(sound);
		this.attachChild(music);
		this.attachChild(playButton);
		this.attachChild(rateUsButton);
		playButton.setScaleCenter(playButton.getWidth() / 2, playButton.getHeight() / 2); // set the center of the sprite for scaling
		playButton.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
		rateUsButton.setRotationCenter(rateUsButton.getWidth() / 2, rateUsButton.getHeight() / 2); // set the center of the sprite for rotation
		rateUsButton.registerEntityModifier(Utility.getInstance().rotateModifier(0.1f, 5f));
	}

	@Override
	public void onShowScene() {
		// The boolean from updateMusicByScene picks the music tile (true gives tile 0, false gives
		// tile 1), so the icon matches AudioManager each time the menu is shown.
		if (AudioManager.getInstance().updateMusicByScene(this))
			music.setCurrentTileIndex(0);
		else
			music.setCurrentTileIndex(1);
		if (AudioManager.getInstance().isSoundEnable())
			sound.setCurrentTileIndex(0);
		else
			sound.setCurrentTileIndex(1);

		// Only sprites registered here pass touches to myTouchListenerInterface.
		registerTouchArea(moreFunButton);
		registerTouchArea(sound);
		registerTouchArea(music);
		registerTouchArea(playButton);
		registerTouchArea(rateUsButton);
	}

	@Override
	public void onHideScene() {

	}

	@Override
	public void onUnloadScene() {
	}

	/**
	 * Endless back-and-forth swing rotation; built once and reused.
	 * 
	 * @return the looping swing modifier
	 */
	public LoopEntityModifier modifierSwing() {
		// Each half of the swing turns 20 degrees over 4 seconds, so one full cycle takes 8
		// seconds and ends at the starting angle.
		int speed = 4;
		int angle = 20;
		if (loopEntityModifer == null) {
			loopEntityModifer = new LoopEntityModifier(new SequenceEntityModifier(new RotationByModifier(speed, -angle), new RotationByModifier(speed, angle)));
		}
		return loopEntityModifer;
	}

	private void showDialog(int pDialogType) {
	}

	/**
	 * Every branch checks isActionUp, so down and move events do nothing here. Returning false
	 * leaves the event unconsumed for other handlers.
	 */
	Utility.QuickSpriteTouchListener myTouchListenerInterface = new Utility.QuickSpriteTouchListener() {

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY, Sprite thisSprite) {

			if (thisSprite.equals(playButton) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				// A new Step1SelectGlass instance is handed to SceneManager to show.
				SceneManager.getInstance().showScene(new Step1SelectGlass());
			} else if (thisSprite.equals(sound) && pSceneTouchEvent.isActionUp()) {
				// The tile index serves as the on/off state, with 0 meaning on. A tap flips the
				// tile and the flag together, and this branch plays no click.
				if (sound.getCurrentTileIndex() == 0) {
					sound.setCurrentTileIndex(1);
					AudioManager.getInstance().setSoundEnable(false);
				} else {
					sound.setCurrentTileIndex(0);
					AudioManager.getInstance().setSoundEnable(true);

				}
			} else if (thisSprite.equals(music) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				if (music.getCurrentTileIndex() == 0) {
					music.setCurrentTileIndex(1);
					AudioManager.getInstance().setMusicEnable(false);
				} else {
					music.setCurrentTileIndex(0);
					AudioManager.getInstance().setMusicEnable(true);
				}
			} else if (thisSprite.equals(moreFunButton) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "MORE APPS", null);
				// A market URI needs an app that can handle it; if startActivity throws, for
				// example because no such app exists, the catch only prints the stack trace.
				String url = "market://search?q=pub:Example Studio";
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try {
					ResourceManager.getInstance().activity.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (thisSprite.equals(rateUsButton) && pSceneTouchEvent.isActionUp()) {
				AudioManager.AUDIO.CLICK.play();
				// The details URI is built from this app's own package name.
				String url = "market://details?id=" + ResourceManager.getInstance().activity.getPackageName();
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try {
					ResourceManager.getInstance().activity.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return false;
		}
	};

}
