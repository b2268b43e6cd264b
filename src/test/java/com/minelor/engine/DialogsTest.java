/*
 * Drives the game's managed dialogs: showDialog builds each one by id, the activity shadow finds
 * it, a button click runs its listener, and the main looper is idled so that any activity the
 * listener started can be read back. Each test starts from a fresh launch, and the asserts cover
 * the message text, whether the game finishes, which intent was started and the static mute flag
 * for push errors.
 */
package com.minelor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.minelor.GameRun;
import com.minelor.project.CustomGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private CustomGameActivity game;

	@Before
	public void launch() {
		game = GameRun.launch().get();
	}

	/**
	 * Casts to AlertDialog, so only ids whose dialog is an AlertDialog or a subclass of it can
	 * pass through here, and it fails at once if the dialog is not on screen.
	 */
	private AlertDialog show(int id) {
		game.showDialog(id);
		AlertDialog dialog = (AlertDialog) shadowOf(game).getDialogById(id);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * Idling after the click lets work posted to the main thread run before the next started
	 * activity is read; this returns null when the button started nothing.
	 */
	private Intent click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void exitDialogYesFinishesTheGameAndNoKeepsPlaying() {
		AlertDialog exit = show(GameActivity.DIALOG_EXIT_GAME);
		assertEquals("Do you want to quit the game?", shadowOf(exit).getMessage().toString());
		// No is clicked first and the same id is shown again afterwards, which works because
		// showDialog reuses the managed dialog kept for that id.
		click(exit, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		click(show(GameActivity.DIALOG_EXIT_GAME), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void billingErrorsLearnMoreOpensGooglesHelpInTheCurrentLanguageAndRegion() {
		// The default locale is changed before each click, so the hl and gl parameters follow it:
		// Locale.US gives hl=en&gl=us, and Locale.FRENCH gives hl=fr&gl=fr.
		Locale.setDefault(Locale.US);
		Intent help = click(show(GameActivity.DIALOG_CANNOT_CONNECT_ANDROID_MARKET), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("https://support.google.com/googleplay/?hl=en&gl=us", help.getDataString());

		Locale.setDefault(Locale.FRENCH);
		help = click(show(GameActivity.DIALOG_GOOGLE_BILLING_NOT_SUPPORTED), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("https://support.google.com/googleplay/?hl=fr&gl=fr", help.getDataString());
	}

	@Test
	public void paymentAndLoadingDialogsShow() {
		AlertDialog purchased = show(GameActivity.DIALOG_PAYMENT_PURCHASED);
		assertEquals("Thank you, your purchase was successful.", shadowOf(purchased).getMessage().toString());
		click(purchased, AlertDialog.BUTTON_POSITIVE);
		assertFalse(purchased.isShowing());
		// DIALOG_LOADING is built as a ProgressDialog, which extends AlertDialog, so the cast in
		// show still holds.
		assertTrue(show(GameActivity.DIALOG_LOADING) instanceof ProgressDialog);
	}

	@Test
	public void pushErrorsOkOpensTheAccountSettingsAndRemindMeLaterMutesThem() {
		Intent settings = click(show(GameActivity.DIALOG_GCM_ERROR_ACCOUNT_MISSING), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_ADD_ACCOUNT, settings.getAction());
		settings = click(show(GameActivity.DIALOG_GCM_ERROR_AUTHENTICATION_FAILED), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_SYNC_SETTINGS, settings.getAction());

		// isAlertMute is static, so it is set here rather than left as an earlier test in the same
		// JVM may have put it.
		GCMIntentService.isAlertMute = false;
		click(show(GameActivity.DIALOG_GCM_ERROR_AUTHENTICATION_FAILED), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(GCMIntentService.isAlertMute);
	}
}
