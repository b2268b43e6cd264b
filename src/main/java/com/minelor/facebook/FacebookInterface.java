/*
 * Sets the Facebook app id from the activity, initialises the SDK with the application context,
 * then creates the callback manager that handleActivityResult forwards to. initFacebookSdk must
 * run before any activity result arrives, since callbackManager is null until then.
 */
package com.minelor.facebook;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.minelor.engine.GameActivity;
import com.minelor.store.util.GameAppInfo;

public class FacebookInterface {
	private static CallbackManager callbackManager = null;

	public static void initFacebookSdk() {
		FacebookSdk.setApplicationId(GameActivity.gameActivity.getFacebookAppID());
		FacebookSdk.sdkInitialize(GameAppInfo.getAppContext());
		callbackManager = CallbackManager.Factory.create();
	}

	/**
	 * Hands a result of the SDK's own screens (sign-in, share) back to it.
	 */
	public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
