package com.minelor.engine;

import static com.minelor.GameRun.awaitEngine;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.os.PowerManager;
import android.os.Process;

import com.minelor.GameRun;
import com.minelor.project.CustomGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

/** Destroying the game ends its statics (gameHandler too): this class runs in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DestroyTest.KeptGLThread.class)
public class DestroyTest {
	/**
	 * releaseData removes the game view right after handing each bridge's release to the GL thread, and that
	 * ends the thread whether or not it ran them. Here the thread is kept, so that each release can be seen.
	 */
	@Implements(GLSurfaceView.class)
	public static class KeptGLThread extends ShadowGLSurfaceView {
		@Implementation
		protected void onDetachedFromWindow() {
		}
	}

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
