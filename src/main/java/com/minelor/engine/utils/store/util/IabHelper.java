/*
 * Drives Google Play billing version 3 for in-app items through the bound IInAppBillingService.
 * startSetup must connect first, since query, consume and buy calls all use mService. Async
 * queries and consumes run on new threads and post their listener through mHandler; a purchase
 * starts Play's screen, keeps its request code and listener, and ends when the activity forwards
 * its result to handleActivityResult. dispose unbinds and drops the service and any pending
 * purchase listener.
 */
package com.minelor.engine.utils.store.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.minelor.engine.utils.system.DebugUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play in-app billing (version 3) over its bound service. Every listener is called on the
 * main thread.
 */
public class IabHelper {
	private static final String TAG = "IabHelper";
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	/**
	 * Code for failures inside this helper, such as a thrown remote call or unparsable purchase
	 * data; being non-zero, isSuccess reports false for it.
	 */
	public static final int IABHELPER_ERROR = -1000;

	private final Context mContext;
	/**
	 * Tied to the main looper, so results computed on worker threads are delivered on the main
	 * thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set on connect, cleared on disconnect or dispose; calls made while it is null throw, and the
	 * query, consume and buy paths turn that into an IABHELPER_ERROR result.
	 */
	private IInAppBillingService mService = null;
	private ServiceConnection mServiceConn = null;
	private boolean mDebugLog = false;
	/**
	 * Request code and listener of the one purchase in flight; a second launch replaces both, and
	 * handleActivityResult clears the listener so each result is delivered once.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener = null;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public IabHelper(Context context) {
		// The application context is kept, so bind and unbind go through the same context whatever
		// activity created the helper.
		mContext = context.getApplicationContext();
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	private void logDebug(String msg) {
		if (mDebugLog) {
			DebugUtil.LogDebug(TAG, msg);
		}
	}

	/**
	 * Binds Google Play's billing service; the listener learns whether it supports in-app items.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				mService = IInAppBillingService.Stub.asInterface(binder);
				IabResult result;
				try {
					// A non-zero answer to the version 3 in-app support check reaches the listener
					// as a failure.
					int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
					result = new IabResult(response, "Billing setup");
				} catch (Exception e) {
					result = new IabResult(IABHELPER_ERROR, e.toString());
				}
				logDebug("Setup finished. " + result);
				listener.onIabSetupFinished(result);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// When binding is refused, the listener is called at once on the caller's thread with
		// BILLING_UNAVAILABLE and no connection is kept to unbind.
		if (!mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			mServiceConn = null;
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable"));
		}
	}

	/**
	 * The owned items, or null when they can't be had. SKU details are not fetched: nothing reads
	 * them.
	 */
	public Inventory queryInventory(boolean querySkuDetails, List moreSkus) {
		Inventory inventory = new Inventory();
		// Blocks the caller's thread for every remote call, and any failure collapses to null,
		// losing its response code.
		return queryPurchases(inventory).isSuccess() ? inventory : null;
	}

	private IabResult queryPurchases(Inventory inventory) {
		try {
			String continuationToken = null;
			// Pages through owned items: each reply may carry a continuation token that is passed
			// back until none is returned.
			do {
				Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
				int response = owned.getInt("RESPONSE_CODE");
				// A non-OK page stops the query; purchases from earlier pages stay in the
				// inventory.
				if (response != BILLING_RESPONSE_RESULT_OK) {
					return new IabResult(response, "Query inventory");
				}
				ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				// Data and signature lists are parallel, entry i of each belonging to one
				// purchase; unparsable data throws and fails the whole query.
				for (int i = 0; i < data.size(); i++) {
					inventory.addPurchase(new Purchase(data.get(i), signatures.get(i)));
				}
				continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
			} while (continuationToken != null);
		} catch (Exception e) {
			DebugUtil.LogException(TAG, e);
			return new IabResult(IABHELPER_ERROR, e.toString());
		}
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful");
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Inventory inventory = new Inventory();
				final IabResult result = queryPurchases(inventory);
				logDebug("Query inventory finished. " + result);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onQueryInventoryFinished(result, inventory);
					}
				});
			}
		}).start();
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				IabResult consumeResult;
				try {
					// Consumes by purchase token so the item can be bought again; the listener
					// gets the same purchase back with the result.
					int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
					consumeResult = new IabResult(response, "Consume " + purchase.getSku());
				} catch (Exception e) {
					consumeResult = new IabResult(IABHELPER_ERROR, e.toString());
				}
				final IabResult result = consumeResult;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		}).start();
	}

	/**
	 * Starts Google Play's buy screen; its answer comes back through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener) {
		IabResult failure;
		try {
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			if (response == BILLING_RESPONSE_RESULT_OK) {
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				// Stored before the screen starts so handleActivityResult can match the answer.
				mRequestCode = requestCode;
				mPurchaseListener = listener;
				activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return;
			}
			failure = new IabResult(response, "Unable to buy " + sku);
		} catch (Exception e) {
			failure = new IabResult(IABHELPER_ERROR, e.toString());
		}
		// Failures are posted, so the listener runs on the main thread with a null purchase.
		logDebug("Purchase failed. " + failure);
		final IabResult result = failure;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabPurchaseFinished(result, null);
			}
		});
	}

	/**
	 * Returns false for a result that isn't the answer to launchPurchaseFlow.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		logDebug("handleActivityResult " + requestCode + " " + resultCode);
		// Results with another request code, or arriving with no purchase pending, are left for
		// other handlers.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before the listener runs, so a repeated result for the same code is ignored.
		mPurchaseListener = null;
		// Missing data is an error, while data without RESPONSE_CODE counts as OK; for example
		// RESULT_OK with code 0 parses a purchase, and RESULT_CANCELED forces USER_CANCELED (1)
		// whatever the extras said.
		int response = (data == null) ? IABHELPER_ERROR : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		if (resultCode == Activity.RESULT_CANCELED) {
			response = BILLING_RESPONSE_RESULT_USER_CANCELED;
		}
		Purchase purchase = null;
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			try {
				// A purchase is built only on full success; missing or malformed data turns the
				// result into IABHELPER_ERROR with no purchase.
				purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
			} catch (Exception e) {
				response = IABHELPER_ERROR;
			}
		}
		listener.onIabPurchaseFinished(new IabResult(response, "Purchase"), purchase);
		return true;
	}

	public void dispose() {
		if (mServiceConn != null) {
			// Unbinds only a connection this helper made; afterwards calls that need mService fail
			// until startSetup runs again.
			mContext.unbindService(mServiceConn);
			mServiceConn = null;
		}
		mService = null;
		mPurchaseListener = null;
	}
}
