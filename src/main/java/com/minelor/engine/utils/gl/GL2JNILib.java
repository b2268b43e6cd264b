package com.minelor.engine.utils.gl;

import android.view.ViewGroup;

import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.data.DataUtils;
import com.minelor.store.util.GameAppInfo;

import java.io.File;

/**
 * The engine's GL entry points, and the setup of its view and paths.
 */
public class GL2JNILib {
	public static void createView() {
		GameActivity activity = GameActivity.gameActivity;
		activity.mGLView = new GL2JNIView(activity);
		activity.getGameLayout().addView(activity.mGLView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Hands the engine the unpacked resources and the folder for its documents.
	 */
	public static void setupPaths() {
		String docDir = GameAppInfo.getExternalDocDir();
		new File(docDir).mkdirs();
		setupPathsJNI(DataUtils.RESOURCE_ROOT_DIRECTORY, docDir);
	}

	public static native void accelerometerEvent(float x, float y, float z);
	public static native void init(int width, int height);
	public static native void step();
	private static native void setupPathsJNI(String resourceDir, String docDir);
}
