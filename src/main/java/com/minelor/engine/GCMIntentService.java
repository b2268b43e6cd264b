package com.minelor.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minelor.engine.utils.common.CommonUtils;
import com.minelor.engine.utils.system.DebugUtil;

/**
 * Receives Google's answer to the push registration: the token goes to the engine, and an account
 * error is shown to the player unless muted.
 */
public class GCMIntentService extends BroadcastReceiver {
	private static final String TAG = "GCMIntentService";
	public static boolean isAlertMute = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		final String token = intent.getStringExtra("registration_id");
		String error = intent.getStringExtra("error");
		DebugUtil.LogDebug(TAG, "registration " + token + " error " + error);
		if (token != null) {
			CommonUtils.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					CommonUtils.setGCMToken(token);
				}
			});
		} else if (!isAlertMute) {
			if ("ACCOUNT_MISSING".equals(error)) {
				GameActivity.gameActivity.showDialog(GameActivity.DIALOG_GCM_ERROR_ACCOUNT_MISSING);
			} else if ("AUTHENTICATION_FAILED".equals(error)) {
				GameActivity.gameActivity.showDialog(GameActivity.DIALOG_GCM_ERROR_AUTHENTICATION_FAILED);
			}
		}
	}
}
