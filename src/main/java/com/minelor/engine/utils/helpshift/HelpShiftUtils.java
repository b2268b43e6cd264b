/*
 * Connects the game's native code to the Helpshift support SDK. Static methods open the contact
 * form, the FAQ list, an FAQ section or a single FAQ on GameActivity.gameActivity, and pass player
 * data on as conversation metadata or campaign properties. ShowContactUs and SetCustomData both
 * parse a JSON object string into a map: an "hs-tags" array becomes a String array, and every
 * other key is read with getString. The FAQ screens allow contacting support only when the VIP
 * level is positive. init calls the native initJNI, and purge later queues releaseJNI on the GL
 * thread.
 */
package com.minelor.engine.utils.helpshift;

import android.util.Log;

import com.helpshift.Core;
import com.helpshift.campaigns.Campaigns;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Callable;
import com.helpshift.support.Support;
import com.minelor.engine.GameActivity;
import com.minelor.engine.utils.common.CommonUtils;
import com.minelor.engine.utils.system.DebugUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpShiftUtils {
	private static final String TAG = "HelpShiftUtils";
	private static final boolean DEBUG = true;
	private static int m_imageWidth = 32;
	private static int m_imageHeight = 32;

	/**
	 * Initializes the JNI functions.
	 */
	public static void init() {
		HelpShiftUtils.initJNI();
	}
	
	/**
	 * Returns the SDK's own count directly; nothing is cached here.
	 */
	public static int GetHelpResponseCount(){
		return Support.getNotificationCount();
	}
	
	public static void ShowContactUs(final String customData) throws JSONException{
		DebugUtil.LogDebug(TAG, "showConversation begin " + customData);
		final HashMap<String, Object> metadata = new HashMap<String, Object>();
		// A parsing exception, such as malformed JSON, is only logged. Keys read before it stay in
		// metadata, and the method still logs in and opens the conversation.
		try {   
			JSONObject obj = new JSONObject(customData);   
			Iterator<String> keys = obj.keys();   
			while(keys.hasNext()){   
				String key = keys.next();   
				if(key.contentEquals("hs-tags")){
					JSONArray ar = obj.getJSONArray(key);
					DebugUtil.LogDebug(TAG, String.format("hs-tags-->key=%s,value=%s",key,ar.toString()));
					// An empty tag array adds no "hs-tags" entry at all.
					if(ar.length() >= 1){
						String[] tags = new String[ar.length()]; 
						for(int i=0;i<ar.length();i++){
							// Each element is converted with toString, so [1,"vip"] becomes
							// {"1","vip"}.
							tags[i] = ar.get(i).toString();
							Log.i(TAG, tags[i]);
						}	
						metadata.put("hs-tags", tags);
					}
					continue;
				}
				String value = obj.getString(key);
				DebugUtil.LogDebug(TAG, String.format("key=%s,value=%s",key,value));
				metadata.put(key,  value);
			}   
		} catch (Exception e) {
			DebugUtil.LogException(TAG, e);
		}   
		DebugUtil.LogDebug(TAG, metadata.toString());
		// These keys hold getString results, so the casts succeed. A key that is absent yields
		// null, which is passed as is to setUserIdentifier and login.
		final String userId = (String)metadata.get("user_id");
		final String userName = (String)metadata.get("user_name");
		final String userEmail = (String)metadata.get("account");
		Support.setUserIdentifier(userId);
		Core.login(userId, userName, userEmail);
		// The callback returns this same map whenever the SDK asks, so the metadata is fixed at
		// the moment of this call.
		Support.setMetadataCallback(new Callable() {
			@Override
			public HashMap<String, Object> call() {
				return metadata;
			}
		});
		
		ApiConfig.Builder configBuilder = new ApiConfig.Builder();
		// Keeps the user on the contact form after submitting, shows search results while a new
		// conversation is written, and skips the resolution question.
		configBuilder.setGotoConversationAfterContactUs(false)
        			.setShowSearchOnNewConversation(true)
        			.setShowConversationResolutionQuestion(false);
		Support.showConversation(GameActivity.gameActivity,
	   						   configBuilder.build());
	}
	
	public static void ShowFAQs(int vipLevel){
		ApiConfig.Builder configBuilder = new ApiConfig.Builder();
		// A VIP level of 1 or more offers Contact Us after FAQs are viewed; 0 or a negative level
		// hides it entirely.
		if(vipLevel > 0){
			configBuilder.setEnableContactUs(Support.EnableContactUs.AFTER_VIEWING_FAQS);
		}
		else{
			configBuilder.setEnableContactUs(Support.EnableContactUs.NEVER);
		}
		Support.showFAQs(GameActivity.gameActivity,
	   			         configBuilder.build());
	}
	
	/**
	 * Applies the same VIP rule as ShowFAQs, but opens only the section given by sectionID.
	 */
	public static void ShowFAQSections(final String sectionID ,int vipLevel) {
		DebugUtil.LogDebug(TAG, "ShowFAQSections " + vipLevel);
		ApiConfig.Builder configBuilder = new ApiConfig.Builder();
		if(vipLevel > 0){
			configBuilder.setEnableContactUs(Support.EnableContactUs.AFTER_VIEWING_FAQS);
		}
		else{
			configBuilder.setEnableContactUs(Support.EnableContactUs.NEVER);
		}
		Support.showFAQSection(GameActivity.gameActivity,
	   			               sectionID,
	   			               configBuilder.build());
	}
	
	public static void ShowSingleFAQ(final String faqID, int vipLevel){
		ApiConfig.Builder configBuilder = new ApiConfig.Builder();
		if(vipLevel > 0){
			configBuilder.setEnableContactUs(Support.EnableContactUs.AFTER_VIEWING_FAQS);
		}
		else{
			configBuilder.setEnableContactUs(Support.EnableContactUs.NEVER);
		}
		Support.showSingleFAQ(GameActivity.gameActivity,
	   			              faqID,
	   			              configBuilder.build());
	}
	
    /**
     * Parses the JSON exactly as ShowContactUs does, but sends the result to Campaigns properties
     * instead of a conversation.
     */
    public static void SetCustomData(final String customData) {
    	final HashMap<String, Object> metadata = new HashMap<String, Object>();
    	try {   
    		JSONObject obj = new JSONObject(customData);   
    		Iterator<String> keys = obj.keys();   
    		while(keys.hasNext()){   
    			String key = keys.next();   
    			if(key.contentEquals("hs-tags")) {
    				JSONArray ar = obj.getJSONArray(key);
    				DebugUtil.LogDebug(TAG, String.format("hs-tags-->key=%s,value=%s",key,ar.toString()));
    				if(ar.length() >= 1){
    					String[] tags = new String[ar.length()]; 
    					for(int i=0;i<ar.length();i++){
    						tags[i] = ar.get(i).toString();
    					}	
    					metadata.put("hs-tags", tags);
    				}
    				continue;
    			}
    			String value = obj.getString(key);
    			DebugUtil.LogDebug(TAG, String.format("key=%s,value=%s",key,value));
    			metadata.put(key,  value);
    		}   
    	} catch (Exception e) {
    		DebugUtil.LogException(TAG, e);
    	}   
    	DebugUtil.LogDebug(TAG, metadata.toString());
    		
    	// Only these ten keys are forwarded, and their names differ from the ones ShowContactUs
    	// reads. A key that is absent passes null to addProperty.
    	String UserID = (String)metadata.get("UserID");
		String Username = (String)metadata.get("Username");
		String Server = (String)metadata.get("Server");
		String OpenUDID = (String)metadata.get("OpenUDID");
		String RegistUDID = (String)metadata.get("RegistUDID");
		String Version = (String)metadata.get("Version");
		String PaymentAmount = (String)metadata.get("PaymentAmount");
		String BoundFacebook = (String)metadata.get("BoundFacebook");
		String H_STag = (String)metadata.get("H_STag");
		String registTime = (String)metadata.get("registTime");
		Campaigns.addProperty("UserID", UserID);
		Campaigns.addProperty("Username", Username);
		Campaigns.addProperty("Server", Server);
		Campaigns.addProperty("OpenUDID", OpenUDID);
		Campaigns.addProperty("RegistUDID", RegistUDID);
		Campaigns.addProperty("Version", Version);
		Campaigns.addProperty("PaymentAmount", PaymentAmount);
		Campaigns.addProperty("BoundFacebook", BoundFacebook);
		Campaigns.addProperty("H_STag", H_STag);
		Campaigns.addProperty("registTime", registTime);
    }
	
	public static void purge() {
		// releaseJNI is queued to the GL thread rather than run on the caller's thread, so it runs
		// alongside the native renderer's work.
		CommonUtils.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				HelpShiftUtils.releaseJNI();
			}
		});
	}

	// JNI Specific
	private static native void initJNI();
	private static native void releaseJNI();
}
