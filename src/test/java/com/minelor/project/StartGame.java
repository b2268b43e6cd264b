package com.minelor.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import com.minelor.GameRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;

/**
 * The game's start, not a test: CustomGameActivity launched from the launcher in Robolectric, its
 * Android host, on a phone with storage mounted, printing the log (the engine stand-in's lines
 * under T4FEngine) and what the player sees. Run: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		CustomGameActivity game = GameRun.launch().get();
		ShadowProgressDialog loading = shadowOf((ProgressDialog) ShadowDialog.getLatestDialog());
		System.out.println("Screen: loading dialog \"" + loading.getTitle() + "\", \"" + loading.getMessage()
				+ "\", dismissed: " + loading.hasBeenDismissed());
		System.out.println("Screen: game view " + game.mGLView + " in the game layout: "
				+ (game.mGLView.getParent() == game.getGameLayout()) + ", background: "
				+ game.getResources().getResourceEntryName(shadowOf(game.mGLView.getBackground()).getCreatedFromResId()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Screen: 3 s later, background: " + game.mGLView.getBackground());
	}
}
