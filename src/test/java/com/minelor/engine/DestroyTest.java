package com.minelor.engine;

import static com.minelor.GameRun.awaitEngine;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;
import android.os.Process;

import com.minelor.GameRun;
import com.minelor.project.CustomGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

/** Destroying the game ends its statics (gameHandler too): this class runs in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class DestroyTest {
	@Test
	public void destroyReleasesEveryBridgeAndTheWakeLockAndEndsTheProcess() {
		ActivityController<CustomGameActivity> controller = GameRun.launch();
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		controller.pause().stop().destroy();

		for (String bridge : new String[] { "VideoEngine", "AudioEngine", "TextInput", "DeviceInfo",
				"CommonUtils", "NotificationUtils", "StoreUtils", "HelpShiftUtils" }) {
			awaitEngine(bridge + ".releaseJNI");
		}
		awaitEngine("CommonUtils.releaseSysmailJNI");
		assertFalse(wakeLock.isHeld());
		assertNull(GameActivity.gameActivity);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
