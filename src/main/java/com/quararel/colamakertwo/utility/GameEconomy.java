package com.quararel.colamakertwo.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.quararel.colamakertwo.arch.ResourceManager;

/**
 * Which topping slots are unlocked. Slots 1 to FREE_SLOTS of each kind are free, and every
 * finished cola unlocks the next slot of every kind. The count of finished colas is kept in
 * SharedPreferences.
 */
public class GameEconomy {
	private static final GameEconomy INSTANCE = new GameEconomy();
	private static final String PREFERENCES = "GameEconomy";
	private static final String FINISHED_COLAS = "finishedColas";
	private static final int FREE_SLOTS = 3;

	public enum PURCHASEABLE_ITEM {
		STRAW, SIDE_ORDER, DECORATE
	}

	public static GameEconomy getInstance() {
		return INSTANCE;
	}

	private SharedPreferences getPreferences() {
		return ResourceManager.getInstance().activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** Counts one finished cola. */
	public void unlockSomeItems() {
		getPreferences().edit().putInt(FINISHED_COLAS, getPreferences().getInt(FINISHED_COLAS, 0) + 1).apply();
	}

	/**
	 * @param pSlot the item's place in its list, from 1
	 * @return how many more finished colas unlock the slot, 0 once it is unlocked
	 */
	public int getNoOfIterationToUnlock(final PURCHASEABLE_ITEM pItem, final int pSlot) {
		return Math.max(0, pSlot - FREE_SLOTS - getPreferences().getInt(FINISHED_COLAS, 0));
	}

	public boolean getIsItemLocked(final PURCHASEABLE_ITEM pItem, final int pSlot) {
		return getNoOfIterationToUnlock(pItem, pSlot) > 0;
	}
}
