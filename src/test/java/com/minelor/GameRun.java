package com.minelor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.minelor.project.CustomGameActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the game as a phone would: storage, launch, the engine's calls and what reached the engine.
 */
public final class GameRun {
	/** External storage mounted, with 4 MB free. */
	public static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
	}

	/** Launches the game from the launcher and waits until its game view is up. */
	public static ActivityController<CustomGameActivity> launch() {
		mountStorage();
		final ActivityController<CustomGameActivity> game = Robolectric.buildActivity(CustomGameActivity.class).setup();
		await(() -> game.get().mGLView != null);
		return game;
	}

	/** Lets the main thread run until done holds, for up to 5 s. */
	public static void await(BooleanSupplier done) {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(done.getAsBoolean());
	}

	/** What reached the engine stand-in, a line a call. */
	public static List<String> engineLog() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T4FEngine")) {
			lines.add(item.msg);
		}
		return lines;
	}

	public static void awaitEngine(String line) {
		await(() -> engineLog().contains(line));
	}

	/** Makes a call from a thread of its own, as the engine does, and waits until it returns. */
	public static void fromEngine(Runnable call) {
		Thread thread = new Thread(call);
		thread.start();
		await(() -> !thread.isAlive());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
