/*
 * Java front for native text input: init runs on the caller's thread, purge queues native release
 * on the GL thread.
 */
package com.minelor.engine.utils.input;

import com.minelor.engine.utils.common.CommonUtils;

public class TextInput {
	public static void init() {
		initJNI();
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
}
