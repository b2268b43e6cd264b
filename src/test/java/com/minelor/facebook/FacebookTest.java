/*
 * Checks that launching the game starts the Facebook SDK with the app id that getFacebookAppID
 * returns, and that AppEventsLogger is active while the game is resumed and inactive once it is
 * paused.
 */
package com.minelor.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.minelor.GameRun;
import com.minelor.project.CustomGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	@Test
	public void sdkStartsWithTheGamesAppIdAndAppUseIsLoggedWhileResumed() {
		ActivityController<CustomGameActivity> game = GameRun.launch();
		assertTrue(FacebookSdk.initialized);
		assertEquals(game.get().getFacebookAppID(), FacebookSdk.applicationId);
		assertEquals("100000000000000", FacebookSdk.applicationId);
		assertTrue(AppEventsLogger.activated);
		// Pausing turns app-event logging off.
		game.pause();
		assertFalse(AppEventsLogger.activated);
	}
}
