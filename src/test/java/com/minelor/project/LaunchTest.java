/*
 * Follows the start-up of CustomGameActivity: on a first launch, or when the saved app version
 * differs or the unpacked data is gone, it unpacks resources to external storage behind a progress
 * dialog before creating the GL view; otherwise the view exists right after onCreate. Then the
 * splash background is cleared, each native bridge is initialised, paths go to the engine and push
 * registration is requested. A missing SD card, a failed unpack or too little free space shows its
 * dialog instead of the view, and OK on that dialog finishes the game.
 */
package com.minelor.project;

import static com.minelor.GameRun.await;
import static com.minelor.GameRun.awaitEngine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.minelor.GameRun;
import com.minelor.engine.GameActivity;
import com.minelor.engine.consts.GameConfig;
import com.minelor.engine.utils.data.DataUtils;
import com.minelor.royalempire_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void firstLaunchUnpacksTheDataThenStartsTheGame() {
		CustomGameActivity game = GameRun.launch().get();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Resources are unpacked under game/res on external storage, and the placeholder file
		// shows the data arrived.
		File root = new File(Environment.getExternalStorageDirectory(), "game/res");
		assertEquals(root.getPath(), DataUtils.RESOURCE_ROOT_DIRECTORY);
		assertTrue(new File(root, "data/placeholder.txt").isFile());
		ShadowProgressDialog loading = shadowOf((ProgressDialog) ShadowDialog.getLatestDialog());
		// The last progress message reads 100% and the dialog has been dismissed.
		assertEquals("Unpacking, 100% done", loading.getMessage().toString());
		assertTrue(loading.hasBeenDismissed());
		// With the billing service bindable, Google billing is marked as supported.
		assertTrue((Boolean) ReflectionHelpers.getStaticField(GameConfig.class, "isSupportGoogleBilling"));

		assertEquals(game.getGameLayout(), game.mGLView.getParent());
		// The view starts with the splash as its background and drops it once three seconds of
		// clock have passed.
		assertEquals(R.drawable.minelor_splash, shadowOf(game.mGLView.getBackground()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(game.mGLView.getBackground());

		for (String bridge : new String[] { "DeviceInfo", "CommonUtils", "NotificationUtils", "SoCailUtils",
				"VideoEngine", "AudioEngine", "TextInput", "StoreUtils", "HelpShiftUtils" }) {
			awaitEngine(bridge + ".initJNI");
		}
		// The asset manager reaches the engine before any other call.
		assertTrue(GameRun.engineLog().get(0).startsWith("GameActivity.setAssetManager android.content.res.AssetManager"));
		// The engine gets the resource root and a game/doc folder beside it.
		awaitEngine("GL2JNILib.setupPathsJNI " + root + " " + Environment.getExternalStorageDirectory() + "/game/doc");

		List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
		// The last service started is the push registration request, carrying a sender and a
		// PendingIntent for the app.
		Intent register = started.get(started.size() - 1);
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("com.google.android.gsf", register.getPackage());
		assertEquals("/game/res", register.getStringExtra("sender"));
		assertTrue(register.getParcelableExtra("app") instanceof PendingIntent);
	}

	@Test
	public void withoutGooglePlaysBillingServiceBillingIsNotSupported() {
		// The flag is set to true first, so the assertion shows that the launch turned it off.
		GameConfig.setSupportGoogleBilling(true);
		// Binding the billing action fails, so the launch finds no billing service.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		GameRun.launch();
		assertFalse((Boolean) ReflectionHelpers.getStaticField(GameConfig.class, "isSupportGoogleBilling"));
	}

	@Test
	public void laterLaunchesStartAtOnceUntilTheVersionChangesOrTheDataGoes() {
		GameRun.launch();
		// On a later launch the view exists right after create, with no unpacking.
		assertTrue(Robolectric.buildActivity(CustomGameActivity.class).create().get().mGLView != null);

		// A saved version other than the running one forces a fresh unpack, so the view is null
		// after create and appears only later.
		DataUtils.saveStringValue("KEY_APP_VERSION", "0.9");
		final CustomGameActivity newVersion = Robolectric.buildActivity(CustomGameActivity.class).create().get();
		assertNull(newVersion.mGLView);
		await(() -> newVersion.mGLView != null);

		// The file and then its folders are deleted deepest first, since File.delete fails on a
		// folder that is not empty; with the data gone, the next launch unpacks again.
		assertTrue(new File(DataUtils.RESOURCE_ROOT_DIRECTORY, "data/placeholder.txt").delete());
		assertTrue(new File(DataUtils.RESOURCE_ROOT_DIRECTORY, "data").delete());
		assertTrue(new File(DataUtils.RESOURCE_ROOT_DIRECTORY).delete());
		final CustomGameActivity dataGone = Robolectric.buildActivity(CustomGameActivity.class).create().get();
		assertNull(dataGone.mGLView);
		await(() -> dataGone.mGLView != null);
	}

	@Test
	public void startFailuresShowTheirDialogAndItsOkEndsTheGame() throws Exception {
		// No storage is mounted yet, so the launch shows DIALOG_NEED_MOUNT_SD.
		CustomGameActivity game = Robolectric.buildActivity(CustomGameActivity.class).setup().get();
		AlertDialog needSd = (AlertDialog) shadowOf(game).getDialogById(GameActivity.DIALOG_NEED_MOUNT_SD);
		assertTrue(needSd.isShowing());
		needSd.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());

		GameRun.mountStorage();
		// A plain file named game where the folder should be makes the unpack fail.
		File blocker = new File(Environment.getExternalStorageDirectory(), "game");
		assertTrue(blocker.createNewFile());
		awaitDialog(GameActivity.DIALOG_UNZIP_FAILED);
		assertTrue(blocker.delete());

		// Zero free blocks make the space check fail.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 0, 0);
		awaitDialog(GameActivity.DIALOG_SD_SPACE_NOT_ENOUGH);
	}

	@Test
	public void leavingTheGameBeforeItsViewExistsEndsItWithoutAThrow() {
		ActivityController<CustomGameActivity> needSd = Robolectric.buildActivity(CustomGameActivity.class).setup();
		((AlertDialog) shadowOf(needSd.get()).getDialogById(GameActivity.DIALOG_NEED_MOUNT_SD))
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Destroying ends gameHandler, and the later launch in this same JVM needs it, so it is
		// kept here and put back below.
		Handler handler = GameActivity.gameHandler;
		// Destroying before any view exists must still release the wake lock and end the process
		// without throwing.
		needSd.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		GameActivity.gameHandler = handler; // as the class loading of a new process does

		GameRun.mountStorage();
		// The game is paused and stopped while unpacking is still running; the view is created
		// anyway, and a later resume still reaches the engine.
		final ActivityController<CustomGameActivity> unpacking = Robolectric.buildActivity(CustomGameActivity.class)
				.create().start().resume().pause().stop();
		assertNull(unpacking.get().mGLView);
		await(() -> unpacking.get().mGLView != null);
		unpacking.restart().resume();
		awaitEngine("CommonUtils.callLuaOnResume");
	}

	/**
	 * Launches another game under the current storage state, waits for the given dialog to show,
	 * and checks that no view was created.
	 */
	private static void awaitDialog(final int id) {
		final CustomGameActivity game = Robolectric.buildActivity(CustomGameActivity.class).setup().get();
		await(() -> {
			Dialog dialog = shadowOf(game).getDialogById(id);
			return dialog != null && dialog.isShowing();
		});
		assertNull(game.mGLView);
	}
}
