/*
 * Only starts the native social module, on the calling thread.
 */
package com.minelor.engine.utils.socail;

public class SoCailUtils {
	public static void init() {
		initJNI();
	}

	private static native void initJNI();
}
