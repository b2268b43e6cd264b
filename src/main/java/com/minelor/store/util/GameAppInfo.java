/*
 * Keeps an optional registered Activity and resolves the app context, private files directory and
 * main activity from it, falling back to GameActivity.gameActivity while none is registered.
 */
package com.minelor.store.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.system.DeviceInfo;

public class GameAppInfo {
	/**
	 * Stays null until setMainActivity runs, and every getter checks it for the fallback.
	 */
	private static Activity  main_activity = null;
	public static void setMainActivity(Activity activity){
		main_activity = activity;
		
	}
	public static Context getAppContext(){

		return (main_activity==null)?  GameActivity.gameActivity.getApplicationContext(): main_activity.getApplicationContext();
	}
	public static String getAppDir() {
		String dir = null;
		if (main_activity == null) {
			dir = GameActivity.gameActivity.getFilesDir().getAbsolutePath();
		} else {
			dir = main_activity.getFilesDir().getAbsolutePath();
		}
		return dir;
	}
	
	
	public static String getExternalDocDir()
	{
		String external_path = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		// Joined without a separator, so DeviceInfo.DOC_SUB_PATH supplies any slash.
		return external_path + DeviceInfo.DOC_SUB_PATH;
	}
	
	public static Activity getMainActivity() {
		return (main_activity==null)? GameActivity.gameActivity: main_activity;
	}
	
	
}
