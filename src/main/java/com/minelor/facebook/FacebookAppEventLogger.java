package com.minelor.facebook;

import com.facebook.appevents.AppEventsLogger;
import com.minelor.store.util.GameAppInfo;

/**
 * Tells Facebook's app events when the game is in use.
 */
public class FacebookAppEventLogger {
	public static void activateApp() {
		AppEventsLogger.activateApp(GameAppInfo.getAppContext());
	}

	public static void deactivateApp() {
		AppEventsLogger.deactivateApp(GameAppInfo.getAppContext());
	}
}
