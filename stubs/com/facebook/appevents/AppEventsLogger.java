/*
 * Stand-in for the Facebook SDK's AppEventsLogger (sign-in services are not rebuilt): it keeps
 * whether the app is activated, so a run can see it.
 */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
	public static boolean activated = false;

	public static void activateApp(Context context) {
		activated = true;
	}

	public static void deactivateApp(Context context) {
		activated = false;
	}
}
