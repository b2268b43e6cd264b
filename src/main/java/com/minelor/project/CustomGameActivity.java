/*
 * Configures the engine's game activity for this project. Creation first records the activity and
 * fills the DeviceInfo app and document sub-paths from string resources, then runs the base setup.
 * The overrides return the project ID, preference name, Facebook app ID and fixed service keys and
 * channel.
 */
package com.minelor.project;

import android.os.Bundle;

import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.system.DebugUtil;
import com.minelor.engine.utils.system.DeviceInfo;
import com.minelor.royalempire_android.R;

public class CustomGameActivity extends GameActivity{

	private static final String TAG = "CustomGameActivity";

	@Override
	public void onCreate(Bundle savedInstanceState){
		// Set before anything else because getProjectID and getSharedPreferenceName read their
		// strings through gameActivity.
		gameActivity = this;
		DeviceInfo.APP_SUB_PATH = gameActivity.getString(R.string.APP_SUB_PATH);
		DeviceInfo.DOC_SUB_PATH = gameActivity.getString(R.string.DOC_SUB_PATH);
		DebugUtil.LogVerbose(TAG, "apppath " + DeviceInfo.APP_SUB_PATH + " " + R.string.APP_SUB_PATH);
		DebugUtil.LogVerbose(TAG, "docpath " + DeviceInfo.DOC_SUB_PATH + " " + R.string.DOC_SUB_PATH);
		// Runs last, so any base setup that reads the DeviceInfo paths finds them already set.
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getProjectID() {
		return gameActivity.getString(R.string.APP_SUB_PATH);
	}

	@Override
	public String getSharedPreferenceName() {
		return gameActivity.getString(R.string.PreferenceName);
	}

	@Override
	public String getAppsflyerKey() {		
		return "YOUR_APPSFLYER_KEY";
	}

	@Override
	public String getFlurryKey() {
		return "YOUR_FLURRY_KEY";
	}

	@Override
	public String getFacebookAppID() {		
		return getString(R.string.facebook_app_id);
	}

	@Override
	public String getUmengKey() {		
		return "YOUR_UMENG_KEY";
	}

	@Override
	public String getUmengChannel() {		
		return "GooglePlay";
	}	

}
