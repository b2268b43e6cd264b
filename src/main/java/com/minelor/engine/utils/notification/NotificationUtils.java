package com.minelor.engine.utils.notification;

import com.minelor.engine.utils.common.CommonUtils;

/**
 * The engine schedules the game's local pushes: they start when the game goes to the background
 * and stop when it comes back to the foreground.
 */
public class NotificationUtils {
	public static void init() {
		initJNI();
	}

	public static void startLocalPushService() {
		CommonUtils.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				startLocalPushServiceJNI();
			}
		});
	}

	public static void stopLocalPushService() {
		CommonUtils.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				stopLocalPushServiceJNI();
			}
		});
	}

	public static void purge() {
		CommonUtils.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				releaseJNI();
			}
		});
	}

	private static native void initJNI();
	private static native void releaseJNI();
	private static native void startLocalPushServiceJNI();
	private static native void stopLocalPushServiceJNI();
}
