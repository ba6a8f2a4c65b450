/*
 * Checks GameEconomy's unlock rule for each item kind: three free slots, and each finished cola,
 * counted in SharedPreferences, unlocks one more slot.
 */
package com.quararel.colamakertwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quararel.colamakertwo.utility.GameEconomy;
import com.quararel.colamakertwo.utility.GameEconomy.PURCHASEABLE_ITEM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameEconomyTest {
	private final GameEconomy economy = GameEconomy.getInstance();

	@Test
	public void theFirstThreeSlotsOfEachKindAreFreeAndEachColaUnlocksOneMore() {
		// Starting the activity gives ResourceManager the activity that GameEconomy reads its
		// preferences from.
		new Player();
		for (final PURCHASEABLE_ITEM item : PURCHASEABLE_ITEM.values()) {
			assertFalse(economy.getIsItemLocked(item, 3));
			assertTrue(economy.getIsItemLocked(item, 4));
			assertEquals(1, economy.getNoOfIterationToUnlock(item, 4));
		}
		// No colas yet: 7 - 3 - 0 = 4.
		assertEquals(4, economy.getNoOfIterationToUnlock(PURCHASEABLE_ITEM.SIDE_ORDER, 7));
		economy.unlockSomeItems();
		economy.unlockSomeItems();
		for (final PURCHASEABLE_ITEM item : PURCHASEABLE_ITEM.values()) {
			// After two colas, slot 5 gives 5 - 3 - 2 = 0 and slot 6 gives 1.
			assertEquals(0, economy.getNoOfIterationToUnlock(item, 5));
			assertEquals(1, economy.getNoOfIterationToUnlock(item, 6));
		}
	}

	@Test
	public void finishedColasOutliveTheActivity() {
		new Player().activity.finish();
		economy.unlockSomeItems();
		new Player();
		assertFalse(economy.getIsItemLocked(PURCHASEABLE_ITEM.STRAW, 4));
		// One cola survives the restart: 6 - 3 - 1 = 2.
		assertEquals(2, economy.getNoOfIterationToUnlock(PURCHASEABLE_ITEM.DECORATE, 6));
	}
}
