/*
 * Holds the game's private SharedPreferences and the external-storage path of its unpacked
 * resources, and copies the bundled gamedata.zip asset there. initGameSettings must run first,
 * since the preference and unzip methods read what it sets. The unzip runs on a worker thread and
 * reports only through GameActivity.gameHandler: low-space dialog, show loading, progress percent,
 * then succeeded or failed. Success stores the unzip flag and current version name that
 * isAppVersionExpired compares against.
 */
package com.minelor.engine.utils.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;

import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.system.DebugUtil;
import com.minelor.engine.utils.system.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The game's settings and its data: the assets archive is unpacked once per app version into
 * RESOURCE_ROOT_DIRECTORY on external storage.
 */
public class DataUtils {
	private static final String TAG = "DataUtils";
	private static final String GAME_DATA_FILE = "gamedata.zip";
	private static final String KEY_HAS_UNZIP_DATA = "KEY_HAS_UNZIP_DATA";
	private static final String KEY_APP_VERSION = "KEY_APP_VERSION";
	private static final String KEY_USER_SET_LANGUAGE = "KEY_USER_SET_LANGUAGE";

	/**
	 * Set by initGameSettings to the external storage root plus DeviceInfo.APP_SUB_PATH and null
	 * until then; GL2JNILib.setupPaths passes it to the engine.
	 */
	public static String RESOURCE_ROOT_DIRECTORY = null;
	private static SharedPreferences sharedPreferences = null;

	public static void initGameSettings() {
		RESOURCE_ROOT_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ DeviceInfo.APP_SUB_PATH;
		sharedPreferences = GameActivity.gameActivity.getSharedPreferences(
				GameActivity.gameActivity.getSharedPreferenceName(), Context.MODE_PRIVATE);
	}

	public static SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	public static boolean isStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * True when the data was unpacked by another version of the app than this one.
	 */
	public static boolean isAppVersionExpired() {
		// Compares against the version saved by the last successful unzip.
		return !DeviceInfo.getVersionName().equals(sharedPreferences.getString(KEY_APP_VERSION, ""));
	}

	/**
	 * Unpacks on its own thread; the result reaches GameActivity.gameHandler.
	 */
	public static void unzipGameData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An asset stream's available() is what is left of the archive.
					InputStream in = GameActivity.gameActivity.getAssets().open(GAME_DATA_FILE);
					long length = in.available();
					// Checks free external space against the archive's compressed size; when
					// short, the dialog is shown on the handler's thread and nothing is written.
					if (new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() < length) {
						GameActivity.gameHandler.post(new Runnable() {
							@Override
							public void run() {
								GameActivity.gameActivity.showDialog(GameActivity.DIALOG_SD_SPACE_NOT_ENOUGH);
							}
						});
						return;
					}
					GameActivity.gameHandler.sendEmptyMessage(GameActivity.MSG_UNZIP_DATA_SHOW_LOADING_DIALOG);
					ZipInputStream zip = new ZipInputStream(in);
					byte[] buffer = new byte[8192];
					ZipEntry entry;
					while ((entry = zip.getNextEntry()) != null) {
						// Each entry name is joined to the resource root, so the archive's folder
						// layout is rebuilt beneath it.
						File file = new File(RESOURCE_ROOT_DIRECTORY, entry.getName());
						if (entry.isDirectory()) {
							file.mkdirs();
							continue;
						}
						// A file's entry can come before its folder's own entry, so its parents
						// are created here too.
						file.getParentFile().mkdirs();
						OutputStream out = new FileOutputStream(file);
						int count;
						while ((count = zip.read(buffer)) != -1) {
							out.write(buffer, 0, count);
						}
						out.close();
						// Progress is the share of compressed bytes consumed, for example a 200000
						// byte archive with 50000 still unread gives (200000 - 50000) * 100 /
						// 200000 = 75.
						int percent = (int) ((length - in.available()) * 100 / length);
						GameActivity.gameHandler.obtainMessage(GameActivity.MSG_UNZIP_DATA_SET_PROGRESS, percent, 0).sendToTarget();
					}
					zip.close();
					// Written only after every entry is extracted, and commit writes before
					// success is reported, so a run that throws leaves the stored flag and version
					// as they were.
					sharedPreferences.edit().putBoolean(KEY_HAS_UNZIP_DATA, true)
							.putString(KEY_APP_VERSION, DeviceInfo.getVersionName()).commit();
					GameActivity.gameHandler.sendEmptyMessage(GameActivity.MSG_UNZIP_DATA_SUCCEEDED);
				} catch (Exception e) {
					DebugUtil.LogException(TAG, e);
					// Any exception ends the run and reports failure, and files already written
					// stay in place.
					GameActivity.gameHandler.sendEmptyMessage(GameActivity.MSG_UNZIP_DATA_FAILED);
				}
			}
		}).start();
	}

	/**
	 * The language the player chose in the game, else the device's.
	 */
	public static String getGameSetLanguageCode() {
		return sharedPreferences.getString(KEY_USER_SET_LANGUAGE, DeviceInfo.getLanguage());
	}

	public static void saveStringValue(String key, String value) {
		sharedPreferences.edit().putString(key, value).commit();
	}

	/**
	 * After this, every preference method dereferences null until initGameSettings runs again.
	 */
	public static void purge() {
		sharedPreferences = null;
	}
}
