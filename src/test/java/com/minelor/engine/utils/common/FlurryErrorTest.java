package com.minelor.engine.utils.common;

import static org.junit.Assert.assertTrue;

import com.flurry.android.FlurryAgent;
import com.minelor.GameRun;
import com.minelor.project.CustomGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Flurry's agent is one per process and keeps the files of its first start: this class runs in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class FlurryErrorTest {
	@Test
	public void flurryErrorsGoToTheAgentThatTheGameStarted() {
		CustomGameActivity game = GameRun.launch().get();
		assertTrue(FlurryAgent.isSessionActive());
		CommonUtils.addFlurryError("TestErrorId", "message", "trace");
		File frames = new File(game.getFilesDir(), ".fstreaming/fInProgress/currentFile");
		GameRun.await(() -> {
			try {
				return new String(Files.readAllBytes(frames.toPath()), "ISO-8859-1").contains("TestErrorId");
			} catch (Exception e) {
				return false;
			}
		});
	}
}
