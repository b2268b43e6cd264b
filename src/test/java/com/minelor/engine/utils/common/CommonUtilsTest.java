/*
 * Checks the static CommonUtils bridge that the engine calls: device and app facts read from
 * Android services, network state, mail and URL intents, alerts, language and country, the web
 * view embedded in the game layout, the exit dialog, wake lock messages and running code on the UI
 * and GL threads. Calls that touch the UI go through GameRun.fromEngine so they start off the main
 * thread as the engine's calls do, and what CommonUtils sends back is read from the engine log.
 * Each test launches the game first.
 */
package com.minelor.engine.utils.common;

import static com.minelor.GameRun.awaitEngine;
import static com.minelor.GameRun.fromEngine;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.minelor.GameRun;
import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.data.DataUtils;
import com.minelor.project.CustomGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
	private CustomGameActivity game;

	@Before
	public void launch() {
		game = GameRun.launch().get();
	}

	/**
	 * Idles first so any start posted to the main thread has happened, then takes the next
	 * activity started through the application context.
	 */
	private Intent started() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void deviceFactsComeFromTheDevice() {
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("00:11:22:aa:bb:cc");
		shadowOf((WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 3072L << 20 is 3072 MiB in bytes, and getAndroidDeviceMem reports 3072, so memory comes
		// back in units of 2^20 bytes; 1024L << 20 likewise comes back as 1024.
		memory.totalMem = 3072L << 20;
		memory.availMem = 1024L << 20;
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		shadowOf(ShadowDisplay.getDefaultDisplay()).setYdpi(264);

		assertEquals("1.0", CommonUtils.getAppVersion());
		assertEquals(TimeZone.getDefault().getID(), CommonUtils.getTimeZone());
		// The UDID is 36 characters long and the same on repeated calls.
		assertEquals(36, CommonUtils.getUDID().length());
		assertEquals(CommonUtils.getUDID(), CommonUtils.getUDID());
		assertEquals(android.provider.Settings.Secure.getString(game.getContentResolver(), "android_id"), CommonUtils.getAndroidId());
		// The colons of the MAC address come back as hyphens.
		assertEquals("00-11-22-aa-bb-cc", CommonUtils.getMacAddress());
		assertEquals("Game", CommonUtils.getGameName());
		assertEquals(Locale.getDefault().getLanguage(), CommonUtils.getDeviceLanguage());
		assertEquals(3072, CommonUtils.getAndroidDeviceMem());
		assertEquals(1024, CommonUtils.getAndroidDeviceAvailMem());
		assertEquals("com.minelor.royalempire_android", CommonUtils.getBundleIdentifier());
		assertEquals(Build.MODEL, CommonUtils.getDeviceVersion());
		assertEquals(Build.VERSION.RELEASE, CommonUtils.getOSVersion());
		// With a ydpi of 264 the drag distance comes out as 12 pixels.
		assertEquals(12, CommonUtils.getDragPixes());
		assertEquals("OK", CommonUtils.getXMLStringByName("ok"));
		// A resource name that does not exist gives an empty string rather than an exception.
		assertEquals("", CommonUtils.getXMLStringByName("no_such_string"));
	}

	@Test
	public void networkStateIsMobileFirstThenWifi() {
		ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Each row is mobile up, wifi up, then the expected isNetConnected and isReachableWifi:
		// mobile alone is connected but not wifi-reachable, both up give 1 and 1, and neither
		// gives 0 and 0.
		int[][] states = { { 1, 0, 1, 0 }, { 0, 1, 1, 1 }, { 0, 0, 0, 0 } };
		for (int[] state : states) {
			for (int type = 0; type < 2; type++) {
				int networkType = (type == 0) ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI;
				boolean up = state[type] == 1;
				// Both network types are set for every row, so no state from the row before
				// carries over.
				shadowOf(connectivity).setNetworkInfo(networkType, ShadowNetworkInfo.newInstance(
						up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, networkType, 0, true,
						up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
			}
			assertEquals(state[2], CommonUtils.isNetConnected());
			assertEquals(state[3], CommonUtils.isReachableWifi());
		}
	}

	@Test
	public void mailAndLinksOpenTheirApps() {
		CommonUtils.sendMail("player@example.test", "Subject", "Text");
		// sendMail starts a chooser, and the mail intent itself is its EXTRA_INTENT.
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "player@example.test" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));

		// With no activity check, a market link is started as it is.
		CommonUtils.openURL("market://details?id=game");
		assertEquals("market://details?id=game", started().getDataString());
		CommonUtils.openURL(" www.example.test ");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("http://www.example.test", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

		// checkActivities(true) makes starting an intent no app resolves fail, and only the
		// chooser is resolvable, so the market link is rewritten to its Play Store web address and
		// sent through the chooser.
		ResolveInfo chooserApp = new ResolveInfo();
		chooserApp.activityInfo = new ActivityInfo();
		chooserApp.activityInfo.packageName = "android";
		chooserApp.activityInfo.name = "Chooser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooserApp);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CommonUtils.openURL("market://details?id=game");
		assertEquals("http://play.google.com/store/apps/details?id=game",
				((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
	}

	@Test
	public void alertOkHandsItsTagToTheEngine() {
		// A null message shows an alert with an empty message.
		fromEngine(() -> CommonUtils.showAlertView(null, 8));
		assertEquals("", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		fromEngine(() -> CommonUtils.showAlertView("Server busy", 7));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Server busy", shadowOf(alert).getMessage().toString());
		// Clicking OK hands the alert's tag, 7, to the engine through callLuaOnAlertViewCanceled.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		awaitEngine("CommonUtils.callLuaOnAlertViewCanceled 7");
	}

	@Test
	public void languageIsSavedInIosFormWhenChangedAndCountryComesFromTheSimElseTheLocale() {
		// Setting the language the device already uses saves nothing, while zh_Hans is saved with
		// a hyphen as zh-Hans.
		CommonUtils.setLocale(Locale.getDefault().getLanguage());
		assertFalse(DataUtils.getSharedPreferences().contains("KEY_USER_SET_LANGUAGE"));
		CommonUtils.setLocale("zh_Hans");
		assertEquals("zh-Hans", DataUtils.getGameSetLanguageCode());

		// The SIM country is trimmed and upper-cased, so " gb" gives GB; an empty SIM country
		// falls back to the default locale's country.
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(" gb");
		assertEquals("GB", CommonUtils.getCountryCode());
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("");
		assertEquals(Locale.getDefault().getCountry(), CommonUtils.getCountryCode());
	}

	@Test
	public void webViewOpensMovesHidesAndClosesAndItsLinksGoToTheEngine() {
		// Hide, move and destroy are called with no web view open; fromEngine fails unless each
		// returns within 5 s.
		for (Runnable call : new Runnable[] { () -> CommonUtils.hideWebview(true), () -> CommonUtils.moveWebview(0, 0),
				CommonUtils::destroyWebview }) {
			CommonUtils.isMainThreadFinished = false; // as before any alert or web view
			fromEngine(call);
		}
		fromEngine(() -> CommonUtils.createWebview("http://example.test/news", 10, 20, 300, 200));
		// The web view is the layout's second child, after the child at index 0.
		WebView web = (WebView) game.getGameLayout().getChildAt(1);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) web.getLayoutParams();
		// x and y become the left and top margins and the size becomes the width and height, as
		// passed to createWebview.
		assertEquals("10 20 300 200", params.leftMargin + " " + params.topMargin + " " + params.width + " " + params.height);
		assertEquals("http://example.test/news", shadowOf(web).getLastLoadedUrl());
		// The client returns true for the link, so the view does not load it, and the URL goes to
		// the engine instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://example.test/item"));
		awaitEngine("CommonUtils.callLuaHandleWebViewURL http://example.test/item");

		fromEngine(() -> CommonUtils.hideWebview(true));
		assertEquals(View.GONE, web.getVisibility());
		fromEngine(() -> CommonUtils.hideWebview(false));
		assertEquals(View.VISIBLE, web.getVisibility());
		fromEngine(() -> CommonUtils.moveWebview(5, 6));
		assertEquals("5 6", params.leftMargin + " " + params.topMargin);
		fromEngine(() -> CommonUtils.destroyWebview());
		// Destroying removes the web view, leaving only the first child.
		assertEquals(1, game.getGameLayout().getChildCount());
	}

	@Test
	public void exitDialogIdleTimerAndThreads() {
		fromEngine(() -> CommonUtils.showExitGameDialog());
		assertTrue(shadowOf(game).getDialogById(GameActivity.DIALOG_EXIT_GAME).isShowing());
		// disableIdleTimer posts a message to gameHandler, so the check is on the queued message
		// rather than on the wake lock.
		CommonUtils.disableIdleTimer(true);
		assertTrue(GameActivity.gameHandler.hasMessages(GameActivity.MSG_ACQUIRE_WAKE_LOCK));
		CommonUtils.disableIdleTimer(false);
		assertTrue(GameActivity.gameHandler.hasMessages(GameActivity.MSG_RELEASE_WAKE_LOCK));

		final Thread[] ran = new Thread[2];
		// runOnUiThread called off the main thread still runs on the main looper's thread, while
		// runOnGLThread runs on a thread whose name starts with GLThread.
		fromEngine(() -> CommonUtils.runOnUiThread(() -> ran[0] = Thread.currentThread()));
		assertEquals(Looper.getMainLooper().getThread(), ran[0]);
		CommonUtils.runOnGLThread(() -> ran[1] = Thread.currentThread());
		GameRun.await(() -> ran[1] != null);
		assertTrue(ran[1].getName().startsWith("GLThread"));
	}
}
