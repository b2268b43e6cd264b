/*
 * Java front for the native store module. init runs on the caller's thread, while purchase
 * verification and release are queued to the GL thread, so purchase data from billing callbacks
 * reaches native code only there.
 */
package com.minelor.engine.utils.store;

import com.minelor.engine.utils.common.CommonUtils;

public class StoreUtils {
	public static void init() {
		initJNI();
	}

	/**
	 * Hands a purchase to the engine, which verifies it with the game's server.
	 */
	public static void verifyPurchase(final String json, final String signature, final String sku) {
		CommonUtils.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				verifyPurchaseJNI(json, signature, sku);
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
	private static native void verifyPurchaseJNI(String json, String signature, String sku);
}
