/*
 * Gathers device and app facts from Android services and the static GameActivity.gameActivity, and
 * holds the external-storage sub paths. Each getter that touches the activity needs gameActivity
 * set, or it throws. init starts the native side on the caller's thread, and purge releases it on
 * the GL thread.
 */
package com.minelor.engine.utils.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.common.CommonUtils;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device and app facts for the engine. The getters read live from GameActivity.gameActivity, so
 * they work before init, as DataUtils needs them.
 */
public class DeviceInfo {
	private static final String TAG = "DeviceInfo";
	/**
	 * Bytes per megabyte, for the memory getters' integer division.
	 */
	private static final long MB = 1024L * 1024L;

	/**
	 * Sub paths under external storage, with a leading '/': set by CustomGameActivity from its
	 * resources.
	 */
	public static String APP_SUB_PATH = "";
	public static String DOC_SUB_PATH = "";

	public static void init() {
		initJNI();
	}

	public static String getVersionName() {
		// If the package manager does not know the package, the exception is logged and an empty
		// string is returned.
		try {
			return GameActivity.gameActivity.getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			DebugUtil.LogException(TAG, e);
			return "";
		}
	}

	public static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}

	/**
	 * A stable id derived from the Android id: the same on every call.
	 */
	public static String getUdid() {
		// String.valueOf turns a null Android id into the text "null", so a UUID is still
		// produced; nameUUIDFromBytes is an MD5-based UUID, so equal ids always give equal output.
		return UUID.nameUUIDFromBytes(String.valueOf(getAndroidId()).getBytes()).toString();
	}

	public static String getAndroidId() {
		return Settings.Secure.getString(GameActivity.gameActivity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String getMacAddress() {
		WifiManager wifi = (WifiManager) GameActivity.gameActivity.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		// A null address becomes an empty string, so this getter never returns null.
		String mac = wifi.getConnectionInfo().getMacAddress();
		return (mac == null) ? "" : mac;
	}

	public static String getAppName() {
		return GameActivity.gameActivity.getApplicationInfo()
				.loadLabel(GameActivity.gameActivity.getPackageManager()).toString();
	}

	/**
	 * Only the language part of the default locale, for example "en" for en_US, which DataUtils
	 * uses as the fallback game language.
	 */
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	private static ActivityManager.MemoryInfo getMemoryInfo() {
		ActivityManager am = (ActivityManager) GameActivity.gameActivity
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info;
	}

	/**
	 * In MB.
	 */
	public static Long getTotalMem() {
		// Truncating division: 3221225472 bytes gives 3072 MB, and any remainder under 1 MB is
		// dropped before boxing into Long.
		return getMemoryInfo().totalMem / MB;
	}

	/**
	 * In MB.
	 */
	public static Long getAvailMem() {
		return getMemoryInfo().availMem / MB;
	}

	public static String getPackageName() {
		return GameActivity.gameActivity.getPackageName();
	}

	public static String getDeviceVersion() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static ConnectivityManager getConnectManager() {
		return (ConnectivityManager) GameActivity.gameActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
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
