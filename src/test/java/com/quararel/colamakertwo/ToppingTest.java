/*
 * Robolectric tests of the topping and eating step. Each test reaches Step4ToppingAndEating
 * through a Player, sometimes after unlocking items on the GameEconomy singleton, then slides item
 * lists in, picks straws, side orders and decorations, drags the decoration, opens the door and
 * drinks the cola. They check positions against an 800 by 480 layout, texture regions, lock
 * markers, toasts and the ad and analytics lines the stubs log. JUnit makes a new ToppingTest for
 * each test, so player starts fresh, and step4 is set by reachToppings or reassigned after Make
 * more.
 */
package com.quararel.colamakertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quararel.colamakertwo.arch.AudioManager.AUDIO;
import com.quararel.colamakertwo.arch.ResourceManager.GRAPHIC_T_PACKER;
import com.quararel.colamakertwo.scroller.Scroller;
import com.quararel.colamakertwo.utility.GameEconomy;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToppingTest {
	private final Player player = new Player();
	private Step4ToppingAndEating step4;

	/**
	 * The unlocks run before the step is reached; with 0 of them, the straw at index 3 is still
	 * locked.
	 */
	private void reachToppings(final int pFinishedColas) {
		for (int i = 0; i < pFinishedColas; i++) {
			GameEconomy.getInstance().unlockSomeItems();
		}
		player.play(100);
		player.makeCola(1);
		step4 = (Step4ToppingAndEating) player.scene();
	}

	/** Opens the list with its button and taps the item at that index once the list is in. */
	private Sprite pick(final String pButton, final String pScroller, final int pIndex) {
		player.tap(pButton);
		// The first wait lets the list slide in before the tap, and the second lets the pick
		// finish.
		player.play(1100);
		final Sprite item = (Sprite) ((Scroller) player.get(pScroller)).getChildByIndex(pIndex);
		player.tap(item);
		player.play(1100);
		return item;
	}

	private void openDoor() {
		player.tap("next");
		player.play(1100);
		// The door only answers a tap about a second after next, which is why 1100 passes first; a
		// tap after 100 leaves it shut.
		player.tap("door");
		player.play(2000);
	}

	@Test
	public void eachButtonSlidesItsListInAndPlacesThePickedItem() {
		reachToppings(4);
		final Scroller straws = player.get("scroller_Straw");
		player.tap("btnStick");
		player.play(1100);
		// The list is centred on 400, half of the 800 width; 800 is also its x once it has slid
		// out.
		assertEquals(400 - straws.getWidth() / 2, straws.getX(), 0.01f);
		assertEquals(7, straws.getChildCount());
		assertEquals(straws.getChildByIndex(0).getY(), straws.getChildByIndex(1).getY(), 0);
		assertTrue(straws.getChildByIndex(2).getY() > straws.getChildByIndex(1).getY());
		player.tap("btnSideOrder");
		// While the straw list is in, btnSideOrder and next have no effect: the side-order list
		// and the door stay at x 800, and the straw list still takes the pick below.
		player.tap("next");
		player.play(1100);
		assertEquals(800, ((Entity) player.get("scroller_SideOrder")).getX(), 0);
		assertEquals(800, ((Entity) player.get("door")).getX(), 0);
		player.tap(straws.getChildByIndex(0));
		player.play(1100);
		assertEquals(800, straws.getX(), 0);
		final Sprite cola = step4.cola;
		// A straw from index 0 has its left edge on the cola's horizontal centre, while index 6
		// puts its right edge there instead.
		assertEquals(cola.getX() + cola.getWidth() / 2, step4.straw.getX(), 0.01f);

		pick("btnStick", "scroller_Straw", 6);
		assertSame(GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(17), step4.straw.getTextureRegion());
		assertEquals(cola.getX() + cola.getWidth() / 2, step4.straw.getX() + step4.straw.getWidth(), 0.01f);
		// Sprites whose region is 40 pixels wide are taken to be straws, so a count of one shows
		// that the second pick replaced the first straw rather than adding another.
		int strawsPlaced = 0;
		for (int i = 0; i < step4.getChildCount(); i++) {
			strawsPlaced += step4.getChildByIndex(i) instanceof Sprite && ((Sprite) step4.getChildByIndex(i)).getTextureRegion().getWidth() == 40 ? 1 : 0;
		}
		assertEquals(1, strawsPlaced);

		pick("btnSideOrder", "scroller_SideOrder", 6);
		assertEquals(12, ((Scroller) player.get("scroller_SideOrder")).getChildCount());
		assertSame(GRAPHIC_T_PACKER.STEP4_B.getPackerLibrary().get(6), step4.sideOrder.getTextureRegion());
		// The side order's right edge lies at 752 (94 % of 800) and its bottom at 393.6 (82 % of
		// 480).
		assertEquals(800 * 0.94f, step4.sideOrder.getX() + step4.sideOrder.getWidth(), 0.01f);
		assertEquals(480 * 0.82f, step4.sideOrder.getY() + step4.sideOrder.getHeight(), 0.01f);

		pick("btnDecorate", "scroller_decorate", 3);
		assertSame(GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(10), step4.decoration.getTextureRegion());
		// The decoration is centred at 560, 336.
		assertEquals(800 * 0.7f, step4.decoration.getX() + step4.decoration.getWidth() / 2, 0.01f);
		assertEquals(480 * 0.7f, step4.decoration.getY() + step4.decoration.getHeight() / 2, 0.01f);
		player.tap("next");
		assertEquals(0, ((Entity) player.get("door")).getX(), 0);
	}

	@Test
	public void aLockedItemTellsHowManyColasUnlockIt() {
		reachToppings(0);
		final Scroller straws = player.get("scroller_Straw");
		// With no colas made, index 2 has no child and index 3 has one, the child marking it
		// locked.
		assertEquals(0, straws.getChildByIndex(2).getChildCount());
		assertEquals(1, straws.getChildByIndex(3).getChildCount());
		player.tap("btnStick");
		player.play(1100);
		player.tap(straws.getChildByIndex(3));
		final Scene purchase = step4.getChildScene();
		assertSame(SubSceneItemPurchase.getInstance(), purchase);
		String text = null;
		for (int i = 0; i < purchase.getChildCount(); i++) {
			if (purchase.getChildByIndex(i) instanceof Text) {
				text = ((Text) purchase.getChildByIndex(i)).getText().toString();
			}
		}
		assertEquals("Make 1 more cola to unlock!", text);
		// While the purchase scene is up, taps on the list pick nothing.
		player.tap(straws.getChildByIndex(0));
		assertNull(step4.straw);
		// The purchase scene's last child is tapped to close it.
		player.tap(purchase.getChildByIndex(purchase.getChildCount() - 1));
		assertNull(step4.getChildScene());
		player.tap(straws.getChildByIndex(0));
		player.play(1100);
		assertSame(GRAPHIC_T_PACKER.STEP4_A.getPackerLibrary().get(11), step4.straw.getTextureRegion());
	}

	@Test
	public void theDecorationFollowsTheFinger() {
		reachToppings(0);
		pick("btnDecorate", "scroller_decorate", 0);
		final Sprite decoration = step4.decoration;
		player.touch(MotionEvent.ACTION_DOWN, decoration.getX() + 5, decoration.getY() + 5);
		player.touch(MotionEvent.ACTION_MOVE, 300, 200);
		player.touch(MotionEvent.ACTION_UP, 300, 200);
		// The grab point is not kept: after moving to 300, 200 the finger sits 60 % across and
		// halfway down, so a 100 by 80 decoration ends at x 240, y 160.
		assertEquals(300 - decoration.getWidth() * 0.6f, decoration.getX(), 0.01f);
		assertEquals(200 - decoration.getHeight() * 0.5f, decoration.getY(), 0.01f);
	}

	@Test
	public void nextCountsTheColaAndTheDoorOpensOnTapAfterASecond() {
		reachToppings(0);
		ShadowLog.clear();
		player.tap("next");
		// One next counts as a finished cola: DECORATE item 4 is unlocked right after the tap.
		assertFalse(GameEconomy.getInstance().getIsItemLocked(GameEconomy.PURCHASEABLE_ITEM.DECORATE, 4));
		// Each ad stub only logs, so these lines show that MobileCore, Chartboost at a GameLoopEnd
		// location and StartApp were all asked.
		assertFalse(ShadowLog.getLogsForTag("MobileCore").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("Chartboost").get(0).msg.contains("GameLoopEnd"));
		assertFalse(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
		player.play(100);
		assertEquals("Tap to Open!", ShadowToast.getTextOfLatestToast());
		final Sprite door = player.get("door");
		assertEquals(0, door.getX(), 0);
		player.tap(door);
		player.play(2000);
		// The tap came only 100 after next, so the door keeps scale 1; the second tap, well past a
		// second, shrinks it to 0.
		assertEquals(1, door.getScaleX(), 0);
		player.tap(door);
		player.play(1100);
		assertEquals(0, door.getScaleX(), 0);
		player.play(1000);
		for (final String button : new String[] { "btnMainMenu", "btnEat", "btnMakeMore" }) {
			// The end buttons reach y 24 (5 % of 480), and the welcome text drops to 96, then
			// leaves to −96 three seconds later.
			assertEquals(480 * 0.05f, ((Entity) player.get(button)).getY(), 0.01f);
		}
		assertEquals(480 * 0.2f, ((Entity) player.get("wellcomeText")).getY(), 0.01f);
		player.play(3000);
		assertEquals(-480 * 0.2f, ((Entity) player.get("wellcomeText")).getY(), 0.01f);
	}

	@Test
	public void eatThenHoldingTheGlassDrinksTheColaUntilItIsEmpty() {
		reachToppings(0);
		openDoor();
		final Sprite glasses = player.get("glasses");
		player.tap("btnEat");
		player.play(100);
		assertEquals("Tap Glass to Drink!", ShadowToast.getTextOfLatestToast());
		final float full = step4.colaHight;
		player.touch(MotionEvent.ACTION_DOWN, glasses.getX() + 100, glasses.getY() + 150);
		player.play(1000);
		// One second of holding drinks a third, so 2200 held leaves about 27 %, under the 40 %
		// bound, and 3200 is past empty.
		assertEquals(full * 2 / 3, step4.colaHight, full * 0.05f);
		assertTrue(((Entity) player.get("gasParticle")).hasParent());
		player.touch(MotionEvent.ACTION_UP, glasses.getX() + 100, glasses.getY() + 150);
		final float held = step4.colaHight;
		// Lifting the finger freezes the level.
		player.play(500);
		assertEquals(held, step4.colaHight, 0);
		player.touch(MotionEvent.ACTION_DOWN, glasses.getX() + 100, glasses.getY() + 150);
		player.play(1200);
		assertTrue(step4.colaHight < full * 0.4f);
		assertFalse(((Entity) player.get("gasParticle")).hasParent());
		player.play(1000);
		assertTrue(step4.colaHight <= 0);
		assertFalse(Player.isPlaying(AUDIO.WATER));
		final float empty = step4.colaHight;
		player.play(500);
		assertEquals(empty, step4.colaHight, 0);
	}

	@Test
	public void theEndButtonsLeadToANewMenuOrAnotherCola() {
		player.play(100);
		player.tap("music");
		player.makeCola(1);
		openDoor();
		player.tap("btnMakeMore");
		assertTrue(player.scene() instanceof Step1SelectGlass);
		player.makeColaFromGlasses(4);
		step4 = (Step4ToppingAndEating) player.scene();
		// The first cola unlocked straw index 3, so its lock child is gone when the lists are
		// built again.
		assertEquals(0, ((Scroller) player.get("scroller_Straw")).getChildByIndex(3).getChildCount());
		assertSame(GRAPHIC_T_PACKER.GLASS.getPackerLibrary().get(3), step4.cola.getTextureRegion());

		openDoor();
		ShadowLog.clear();
		player.tap("btnMainMenu");
		assertTrue(ShadowLog.getLogsForTag("Chartboost").get(0).msg.contains("MainMenu"));
		assertFalse(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
		assertTrue(player.scene() instanceof MainMenu);
		// Main menu builds a new menu rather than reusing the singleton, yet music stays off: tile
		// 1 and no menu music.
		assertTrue(player.scene() != MainMenu.getInstance());
		assertEquals(1, ((AnimatedSprite) player.get("music")).getCurrentTileIndex());
		assertFalse(Player.isPlaying(AUDIO.MENU_MUSIC));
	}
}
