/*
 * Static helpers that let the game read device, locale and network details, open mail, URLs, alert
 * dialogs and a web view, and pass lifecycle events to native methods. Work that needs the Android
 * UI thread is posted with runOnUiThread or the game handler. Calls into native methods are queued
 * on the GL view's thread with queueEvent. The alert and web view helpers block the caller until
 * the UI thread has done its work, using the shared GLThreadLock monitor and the
 * isMainThreadFinished flag. init sets up both native parts, and purge later releases them on the
 * GL thread.
 */
package com.minelor.engine.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.alert.CustomAlertDialog;
import com.minelor.engine.utils.data.DataUtils;
import com.minelor.engine.utils.network.ExtHttpConnection;
import com.minelor.engine.utils.system.DebugUtil;
import com.minelor.engine.utils.system.DeviceInfo;
import com.minelor.engine.utils.webview.WebViewUtils;
import com.minelor.royalempire_android.R;

import java.lang.reflect.Field;
import java.util.HashMap;

public class CommonUtils {
	private static final boolean DEBUG = false;
	private static final String TAG = "CommonUtils";

	public static boolean sendMail(String emailAddr, String subject,
			String content) {
		Log.e("mail", "sendMailInJava " + emailAddr + " " + content);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { emailAddr });
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(android.content.Intent.EXTRA_TEXT, content);

		// The chooser lets the user pick a mail app. The method returns true once the chooser is
		// started, not when a mail is sent.
		GameActivity.gameActivity.startActivity(Intent.createChooser(intent,
				GameActivity.gameActivity.getString(R.string.send_mail_tip)));
		return true;
	}

	/**
	 * initJNI runs before initSysmailJNI. purge releases both of them later.
	 */
	public static void init() {
		initJNI();
		initSysmailJNI();
	}

	public static void killSelf() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static String getAppVersion() {
		DebugUtil.LogErr(TAG, String.format("getAppVersion %s ",
				DeviceInfo.getVersionName()));
		return DeviceInfo.getVersionName();
	}

	public static String getTimeZone() {
		return DeviceInfo.getTimeZone();
	}

	public static String getUDID() {
		return DeviceInfo.getUdid();
	}

	public static String getAndroidId() {
		return DeviceInfo.getAndroidId();
	}

	public static String getMacAddress() {
		String macAddress = DeviceInfo.getMacAddress();
		// Colons become hyphens, so "aa:bb:cc" is returned as "aa-bb-cc".
		return macAddress.replace(":", "-");

	}

	public static String getXMLStringByName(String key) {
		String res = "";
		try {
			// Reflection finds the public static R.string field named by key, and getInt(null)
			// reads its resource id. An unknown key throws NoSuchFieldException, which is logged,
			// and the empty default is returned.
			Field f = R.string.class.getField(key);
			if (f != null) {
				res = GameActivity.gameActivity.getString(f.getInt(null));
			}
		} catch (Exception e) {
			DebugUtil.LogException(TAG, e);
		}

		return res;
	}

	public static int getDragPixes() {

		DisplayMetrics metrics = new DisplayMetrics();
		GameActivity.gameActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// The result is six pixels at 132 dpi, scaled by vertical density and truncated. For
		// example, a ydpi of 264 gives 12, and a ydpi of 160 gives 7.27, which becomes 7.
		return (int) (6 * metrics.ydpi / 132.f);
	}

	public static String getGameName() {
		return DeviceInfo.getAppName();
	}

	public static String getDeviceLanguage() {
		return DeviceInfo.getLanguage();
	}

	public static int getAndroidDeviceMem() {
		return DeviceInfo.getTotalMem().intValue();
	}

	public static void showExitGameDialog() {
		// showDialog must run on the UI thread, so the call is posted there and this method
		// returns at once.
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				GameActivity.gameActivity.showDialog(GameActivity.DIALOG_EXIT_GAME);
			}
		});
	}

	public static void showMoreApps() {
	}

	public static void showInterstitial(String appId) {
	}

	public static void openURL(String url) {
		DebugUtil.LogDebug(TAG, "openURL: " + url);
		final String formatUrl = ExtHttpConnection.formatUrl(url);

		// Activities are started from the game handler, so openURL returns without waiting and any
		// failure is dealt with inside the runnable.
		GameActivity.gameHandler.post(new Runnable() {
			public void run() {
				try {
					Uri uri = Uri.parse(formatUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					if (formatUrl.indexOf("market://") != -1) {
						GameActivity.gameActivity.startActivity(intent);
					} else {
						GameActivity.gameActivity.startActivity(Intent
								.createChooser(
										intent,
										GameActivity.gameActivity
												.getString(R.string.open_url_tip)));
					}

				} catch (Exception ex) {
					if (formatUrl.indexOf("market://") != -1) {// change market
																// to
																// play.google.com
						String marketUrl = formatUrl;
						String urlPre = "market://details?";
						String strReplaced = "http://play.google.com/store/apps/details?";

						// The substring drops as many characters as urlPre holds from the start,
						// so the rewrite expects the URL to begin with that prefix.
						marketUrl = strReplaced
								+ marketUrl.substring(urlPre.length());

						Uri uri = Uri.parse(marketUrl);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						GameActivity.gameActivity.startActivity(Intent
								.createChooser(
										intent,
										GameActivity.gameActivity
												.getString(R.string.open_url_tip)));

					} else {
						DebugUtil.LogException(TAG, ex);
					}
				}
			}
		});
	}

	public static int getAndroidDeviceAvailMem() {
		return Integer.parseInt(DeviceInfo.getAvailMem().toString());
	}

	public static String getBundleIdentifier() {
		return DeviceInfo.getPackageName();
	}

	public static String getDeviceVersion() {
		return DeviceInfo.getDeviceVersion();
	}

	public static String getOSVersion() {
		return DeviceInfo.getOsVersion();
	}

	// //////////////////////////////idle timer./////////////////////////

	public static void disableIdleTimer(boolean disable) {
		// true asks the game handler to take the wake lock so the screen stays on. false asks it
		// to release the lock.
		if (disable) {
			GameActivity.gameHandler
					.sendEmptyMessage(GameActivity.MSG_ACQUIRE_WAKE_LOCK);
		} else {
			GameActivity.gameHandler
					.sendEmptyMessage(GameActivity.MSG_RELEASE_WAKE_LOCK);
		}
	}

	/* for wifi network status */
	public static int isReachableWifi() {
		int result = 0;
		// The result is returned as an int, 1 when Wi-Fi is connected and 0 otherwise, including
		// when no Wi-Fi info is available.
		if (ConnectivityManager.isNetworkTypeValid(ConnectivityManager.TYPE_WIFI)) {
			NetworkInfo info = DeviceInfo.getConnectManager().getNetworkInfo(
					ConnectivityManager.TYPE_WIFI);
			if (null != info) {
				if (info.isConnected()) {
					result = 1;
				}
			}

		}

		return result;
	}

	/**
	 * Mobile data is checked first, and Wi-Fi only when mobile is not connected. The result is 1
	 * if either one is connected.
	 */
	public static int isNetConnected() {
		int result = 0;
		if (ConnectivityManager.isNetworkTypeValid(ConnectivityManager.TYPE_MOBILE)) {
			NetworkInfo mobileInfo = DeviceInfo.getConnectManager()
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (null != mobileInfo) {
				if (mobileInfo.isConnected()) {
					result = 1;
				}
			}
		}

		if (result == 0) {

			if (ConnectivityManager.isNetworkTypeValid(ConnectivityManager.TYPE_WIFI)) {
				NetworkInfo info = DeviceInfo.getConnectManager()
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (null != info) {
					if (info.isConnected()) {
						result = 1;
					}
				}

			}
		}

		return result;
	}

	/**
	 * GLThreadLock is the monitor shared by every blocking UI helper below. isMainThreadFinished
	 * is volatile and is set by the UI runnable to release the waiting caller.
	 */
	static String GLThreadLock = "";
	static volatile boolean isMainThreadFinished = false;

	static native void callLuaOnAlertViewCanceled(int tag);

	private static native void callLuaOnResume();

	private static native void callLuaOnPause();

	public static void showAlertView(final String message, final int tag) {
		// The flag is cleared before posting so that a true value from an earlier call cannot end
		// this wait early.
		isMainThreadFinished = false;
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				synchronized (GLThreadLock) {
					CustomAlertDialog alert = new CustomAlertDialog(
							GameActivity.gameActivity);
					String messageTxt = message;
					if (message == null) {
						messageTxt = "";
					}
					alert.setAlertTag(tag)
							.setMessageTxt(messageTxt)
							.setPositiveBtn(
									GameActivity.gameActivity.getString(R.string.ok),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// The tag is read back from the dialog so the callback
											// reports the alert that was actually tapped.
											final int alertTag = ((CustomAlertDialog) dialog)
													.getAlertTag();

											// The native callback is queued on the GL thread
											// rather than run on the UI thread that handles the
											// click.
											GameActivity.gameActivity.mGLView
													.queueEvent(new Runnable() {
														@Override
														public void run() {
															callLuaOnAlertViewCanceled(alertTag);
														}

													});
										}

									}).setCancelable(false);
					alert.show();
					// The flag is set and notify is called while holding the lock, so the waiter
					// cannot miss the signal.
					isMainThreadFinished = true;
					GLThreadLock.notify();
				}

			}
		});
		synchronized (GLThreadLock) {
			// The loop re-checks the flag, which covers spurious wakeups and a runnable that
			// finished before wait began. If the caller is itself the UI thread, runOnUiThread
			// runs the runnable first, so the flag is already true. An interrupt is logged and the
			// wait goes on.
			while (!isMainThreadFinished) {
				try {
					GLThreadLock.wait();
				} catch (InterruptedException e) {
					DebugUtil.LogException(TAG, e);
				}
			}
		}
	}

	public static void setLocale(final String language) {
		// The language code from the game is converted by LocaleUtils before it is stored.
		setLocale(GameActivity.gameActivity, LocaleUtils.getIOSLanguageCodeFromLua(language));
	}

	public static void setLocale(final Activity baseActivity,
			final String language) {
		// The code is saved only when it differs from the current game language, which avoids
		// writing the same value again.
		if (!language.equals(DataUtils.getGameSetLanguageCode())) {
			DataUtils.saveStringValue("KEY_USER_SET_LANGUAGE", language);
		}
	}

	public static String getCountryCode() {
		Context context = GameActivity.gameActivity;
		TelephonyManager tman = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String countryCode = "";
		if (tman != null) {
			// The SIM's country is preferred. When the SIM gives no code, the country of the
			// resource locale is used instead.
			countryCode = tman.getSimCountryIso();
		}
		if (countryCode.equals("")) {
			countryCode = context.getResources().getConfiguration().locale
					.getCountry();
		}
		// The code is normalised, so " us" becomes "US".
		countryCode = countryCode.trim().toUpperCase();
		DebugUtil.LogDebug(TAG,
				String.format("android get courntry code = %s", countryCode));
		return countryCode;
	}

	// ///////////web view support. ////////////////////////
	public static boolean createWebview(final String url, final int x,
			final int y, final int width, final int height) {

		// This uses the same blocking handshake as showAlertView, so the web view exists once this
		// method returns. It always returns true.
		isMainThreadFinished = false;
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				synchronized (GLThreadLock) {
					WebViewUtils.createWebView(url, x, y, width, height);
					isMainThreadFinished = true;
					GLThreadLock.notify();
				}

			}
		});
		synchronized (GLThreadLock) {
			while (!isMainThreadFinished) {
				try {
					GLThreadLock.wait();
				} catch (InterruptedException e) {
					DebugUtil.LogException(TAG, e);
				}
			}
		}
		return true;
	}

	public static void hideWebview(final boolean b) {

		// This blocks until WebViewUtils has applied the hide state on the UI thread.
		isMainThreadFinished = false;
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				synchronized (GLThreadLock) {
					WebViewUtils.hideWebView(b);
					isMainThreadFinished = true;
					GLThreadLock.notify();
				}
			}
		});
		synchronized (GLThreadLock) {
			while (!isMainThreadFinished) {
				try {
					GLThreadLock.wait();
				} catch (InterruptedException e) {
					DebugUtil.LogException(TAG, e);
				}
			}
		}
	}

	public static void destroyWebview() {

		// This blocks until the web view has been destroyed on the UI thread.
		isMainThreadFinished = false;
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				synchronized (GLThreadLock) {
					WebViewUtils.destroyWebView();
					isMainThreadFinished = true;
					GLThreadLock.notify();
				}
			}
		});
		synchronized (GLThreadLock) {
			while (!isMainThreadFinished) {
				try {
					GLThreadLock.wait();
				} catch (InterruptedException e) {
					DebugUtil.LogException(TAG, e);
				}
			}
		}

	}

	public static void moveWebview(final int x, final int y) {

		// This blocks until the move has been applied on the UI thread, so later calls see the new
		// position.
		isMainThreadFinished = false;
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				synchronized (GLThreadLock) {
					WebViewUtils.moveWebView(x, y);
					isMainThreadFinished = true;
					GLThreadLock.notify();
				}
			}
		});
		synchronized (GLThreadLock) {
			while (!isMainThreadFinished) {
				try {
					GLThreadLock.wait();
				} catch (InterruptedException e) {
					DebugUtil.LogException(TAG, e);
				}
			}
		}

	}

	private static native boolean backKeyPressed();

	public static native void restartGame();

	public static native void callLuaHandleWebViewURL(String url);

	private static native void initJNI();

	private static native void releaseJNI();

	private static native void initSysmailJNI();

	private static native void releaseSysmailJNI();

	public static native void setGCMToken(String token);

	public static void addFlurryError(final String error,
			final String msg, final String stackTrace) {
		// The error is handed to Flurry on the UI thread, and this method does not wait for it.
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
				FlurryAgent.onError(error, msg, stackTrace);
			}
		});
	}

	public static void trackLogin(final String userName,
			final String serverType) {
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	public static void trackUserLevel(final int level) {
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	public static void trackGetCredit(final int amount) {
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	public static void trackConsumeCredit(final String item,
			final int number, final int amount) {
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	public static void trackBeginMission(final String sMissionId) {
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	public static void trackEndMission(final String sMissionId) {
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	public static void trackTalkingDataEvent(final String event,
			final HashMap<String, String> pMap) {
		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * This posts the runnable to the game activity's UI thread.
	 */
	public static void runOnUiThread(Runnable runnable) {
		GameActivity.gameActivity.runOnUiThread(runnable);
	}

	/**
	 * This queues the runnable on the GL view's thread, where the native methods are called.
	 */
	public static void runOnGLThread(Runnable r) {
		GameActivity.gameActivity.mGLView.queueEvent(r);
	}

	public static void onLuaResume() {
		// The resume event goes to the GL thread so the native side handles it in order with other
		// GL-thread work.
		GameActivity.gameActivity.mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				callLuaOnResume();
			}
		});
	}

	public static void onLuaPause() {
		GameActivity.gameActivity.mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				callLuaOnPause();
			}
		});
	}

	public static void purge() {

		// This releases the native parts set up by init. It is queued on the GL thread so it runs
		// after events already queued there.
		GameActivity.gameActivity.mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				releaseJNI();
				releaseSysmailJNI();
			}
		});
	}

	public static void onBackKeyPressed() {
		// The native result of backKeyPressed is ignored here.
		GameActivity.gameActivity.mGLView.queueEvent(new Runnable() {
			@Override
			public void run() {
				backKeyPressed();
			}
		});
	}
}
