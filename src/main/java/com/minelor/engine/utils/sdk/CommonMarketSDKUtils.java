package com.minelor.engine.utils.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Hooks for a market channel's SDK. The gp_android channel has no market SDK, so each hook does
 * nothing and the back key is never consumed here.
 */
public class CommonMarketSDKUtils {
	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onNewIntent(Activity activity, Intent intent) {
	}

	public static void purge(Activity activity) {
	}

	public static boolean onBackPressed(Activity activity) {
		return false;
	}
}
