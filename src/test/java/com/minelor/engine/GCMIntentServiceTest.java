/*
 * Sends the game the registration broadcast that the push service would send and checks both
 * outcomes: a registration_id reaches the engine as a CommonUtils.setGCMToken call, and an error
 * shows the matching account dialog unless GCMIntentService.isAlertMute is set.
 */
package com.minelor.engine;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.minelor.GameRun;
import com.minelor.project.CustomGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	/** Google's push service answers the registration with this broadcast. */
	private static void answer(CustomGameActivity game, String extra, String value) {
		game.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra(extra, value));
		// The receiver runs on the main looper, so idling is what delivers the broadcast.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theTokenReachesTheEngine() {
		answer(GameRun.launch().get(), "registration_id", "abc");
		GameRun.awaitEngine("CommonUtils.setGCMToken abc");
	}

	@Test
	public void accountErrorsShowTheirDialogUnlessMuted() {
		CustomGameActivity game = GameRun.launch().get();
		GCMIntentService.isAlertMute = false;
		answer(game, "error", "ACCOUNT_MISSING");
		assertTrue(shadowOf(game).getDialogById(GameActivity.DIALOG_GCM_ERROR_ACCOUNT_MISSING).isShowing());
		answer(game, "error", "AUTHENTICATION_FAILED");
		assertTrue(shadowOf(game).getDialogById(GameActivity.DIALOG_GCM_ERROR_AUTHENTICATION_FAILED).isShowing());

		// A second launch gives an activity with no dialogs yet, so a null lookup shows that the
		// muted error built none.
		game = GameRun.launch().get();
		GCMIntentService.isAlertMute = true;
		answer(game, "error", "ACCOUNT_MISSING");
		assertNull(shadowOf(game).getDialogById(GameActivity.DIALOG_GCM_ERROR_ACCOUNT_MISSING));
	}
}
