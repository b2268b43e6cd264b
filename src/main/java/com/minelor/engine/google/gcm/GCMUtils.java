/*
 * Sends a C2DM registration request to Google's services package, naming this app through a
 * PendingIntent and the activity's sender project id. The token or error comes back later as a
 * broadcast, and purge cancels the kept PendingIntent.
 */
package com.minelor.engine.google.gcm;

import android.app.PendingIntent;
import android.content.Intent;

import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.system.DebugUtil;

/**
 * Asks Google's push service for this app's token; the answer comes to GCMIntentService.
 */
public class GCMUtils {
	private static final String TAG = "GCMUtils";
	private static PendingIntent appIntent = null;

	public static void registerGCMService(GameActivity activity) {
		DebugUtil.LogDebug(TAG, "registerGCMService");
		// The PendingIntent tells the registration service which package is asking; it is kept so
		// purge can cancel it.
		appIntent = PendingIntent.getBroadcast(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage("com.google.android.gsf");
		intent.putExtra("app", appIntent);
		intent.putExtra("sender", activity.getProjectID());
		activity.startService(intent);
	}

	public static void purge() {
		if (appIntent != null) {
			appIntent.cancel();
			appIntent = null;
		}
	}
}
