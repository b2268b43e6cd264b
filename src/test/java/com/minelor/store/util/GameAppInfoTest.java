/*
 * Launches the game and checks what GameAppInfo reports: the launched activity, its application
 * context and files folder, and a doc folder under external storage.
 */
package com.minelor.store.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Environment;

import com.minelor.GameRun;
import com.minelor.engine.GameActivity;
import com.minelor.project.CustomGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameAppInfoTest {
	@Test
	public void appInfoIsTheMainActivitysElseTheGamesOwn() {
		CustomGameActivity game = GameRun.launch().get();
		assertSame(game, GameAppInfo.getMainActivity());
		assertSame(game.getApplicationContext(), GameAppInfo.getAppContext());
		assertEquals(game.getFilesDir().getAbsolutePath(), GameAppInfo.getAppDir());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/game/doc", GameAppInfo.getExternalDocDir());

		// With the main activity cleared, the test expects GameAppInfo to answer with
		// GameActivity.gameActivity instead, while the context and files folder stay those of the
		// game.
		GameAppInfo.setMainActivity(null);
		assertSame(GameActivity.gameActivity, GameAppInfo.getMainActivity());
		assertSame(game.getApplicationContext(), GameAppInfo.getAppContext());
		assertEquals(game.getFilesDir().getAbsolutePath(), GameAppInfo.getAppDir());
	}
}
