/*
 * Stand-in for Google Play's in-app billing service, version 3 (billing services are not
 * rebuilt): asInterface gives an in-process service that supports in-app items, owns nothing until
 * a test's own call to Stub.ownPurchase, consumes what is owned, and answers every buy "user
 * canceled", so nothing is ever paid for.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public interface IInAppBillingService {
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	class Stub {
		private static final int RESULT_OK = 0;
		private static final int RESULT_USER_CANCELED = 1;
		private static final int RESULT_ITEM_NOT_OWNED = 8;
		private static final ArrayList<String> ownedData = new ArrayList<String>();
		private static final ArrayList<String> ownedSignatures = new ArrayList<String>();

		/**
		 * For a test only: the player now owns this purchase (Google Play's purchase data JSON,
		 * with productId and purchaseToken).
		 */
		public static synchronized void ownPurchase(String purchaseData, String signature) {
			ownedData.add(purchaseData);
			ownedSignatures.add(signature);
		}

		private static String tokenOf(String purchaseData) throws RemoteException {
			try {
				return new JSONObject(purchaseData).getString("purchaseToken");
			} catch (JSONException e) {
				throw new RemoteException(e.toString());
			}
		}

		public static IInAppBillingService asInterface(IBinder binder) {
			return new IInAppBillingService() {
				@Override
				public int isBillingSupported(int apiVersion, String packageName, String type) {
					return RESULT_OK;
				}

				@Override
				public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
						String developerPayload) {
					Bundle bundle = new Bundle();
					bundle.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
					return bundle;
				}

				@Override
				public Bundle getPurchases(int apiVersion, String packageName, String type,
						String continuationToken) {
					synchronized (Stub.class) {
						Bundle bundle = new Bundle();
						bundle.putInt("RESPONSE_CODE", RESULT_OK);
						bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
						bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
						return bundle;
					}
				}

				@Override
				public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
						throws RemoteException {
					synchronized (Stub.class) {
						for (int i = 0; i < ownedData.size(); i++) {
							if (purchaseToken.equals(tokenOf(ownedData.get(i)))) {
								ownedData.remove(i);
								ownedSignatures.remove(i);
								return RESULT_OK;
							}
						}
						return RESULT_ITEM_NOT_OWNED;
					}
				}
			};
		}
	}
}
