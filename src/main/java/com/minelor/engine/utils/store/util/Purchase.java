package com.minelor.engine.utils.store.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned item, as Google Play reports it: its purchase data JSON and that data's signature.
 */
public class Purchase {
	private final String mOriginalJson;
	private final String mSignature;
	private final String mSku;
	private final String mToken;

	public Purchase(String json, String signature) throws JSONException {
		JSONObject o = new JSONObject(json);
		mOriginalJson = json;
		mSignature = signature;
		mSku = o.getString("productId");
		mToken = o.getString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public String getSignature() {
		return mSignature;
	}
}
