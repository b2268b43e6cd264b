/*
 * Java front for the native audio engine. init runs native setup on the caller's thread, while
 * pause, resume and purge are queued through CommonUtils.runOnGLThread so their native calls run
 * on the GL thread.
 */
package com.minelor.engine.utils.audio;

import com.minelor.engine.utils.common.CommonUtils;

public class AudioEngine {
	public static void init() {
		initJNI();
	}

	public static void pause() {
		CommonUtils.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				pauseJNI();
			}
		});
	}

	public static void resume() {
		CommonUtils.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				resumeJNI();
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
	private static native void pauseJNI();
	private static native void resumeJNI();
}
