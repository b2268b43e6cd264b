/*
 * Stand-in for the Facebook SDK's FacebookSdk (sign-in services are not rebuilt): it keeps the
 * app id and whether it was initialised, so a run can see them.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public static String applicationId = null;
	public static boolean initialized = false;

	public static void setApplicationId(String id) {
		applicationId = id;
	}

	public static void sdkInitialize(Context context) {
		initialized = true;
	}
}
