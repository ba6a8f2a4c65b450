package com.quararel.colamakertwo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game under Robolectric, lets it run for -Dseconds (3 by default) and prints the scene shown. */
@RunWith(RobolectricTestRunner.class)
public class GameRunner {

	@Test
	public void run() {
		final Player player = new Player();
		player.play(Long.getLong("seconds", 3) * 1000);
		System.out.println("Scene shown: " + player.scene().getClass().getSimpleName());
	}
}
