/*
 * Exercises in-app billing: IInAppBillingService.Stub.ownPurchase seeds owned purchases, queryItem
 * loads the inventory through mHelper, and each owned purchase goes to the engine as a
 * StoreUtils.verifyPurchaseJNI line of json, signature and sku. ComfirOrder consumes the purchase
 * that was handed over and hands over the next one, so purchases reach the engine one at a time.
 * The IabHelper log tag is used to tell when a billing step has finished.
 */
package com.minelor.engine;

import static com.minelor.GameRun.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.CallbackManager;
import com.minelor.GameRun;
import com.minelor.project.CustomGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private static final String FIRST = "{\"productId\":\"ge2_500_credits_an\",\"purchaseToken\":\"t1\"}";
	private static final String SECOND = "{\"productId\":\"ge2_2500_credits_an\",\"purchaseToken\":\"t2\"}";
	private CustomGameActivity game;

	@Before
	public void launch() {
		game = GameRun.launch().get();
	}

	/** Waits, letting the game's clock run too, until the helper has logged this. */
	private static void awaitBilling(final String message) {
		await(() -> {
			// idleFor advances the main looper's clock by 100 ms on each try, so delayed work the
			// helper posts can fire; only a prefix of the message is matched.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return ShadowLog.getLogsForTag("IabHelper").stream().anyMatch(item -> item.msg.startsWith(message));
		});
	}

	private static boolean verified(String json, String signature, String sku) {
		return GameRun.engineLog().contains("StoreUtils.verifyPurchaseJNI " + json + " " + signature + " " + sku);
	}

	private boolean owns(String sku) {
		return game.mHelper.queryInventory(false, null).hasPurchase(sku);
	}

	@Test
	public void ownedPurchasesGoToTheEngineOneAtATimeAsEachIsConsumed() {
		// SECOND is owned before FIRST, yet FIRST is the one the engine sees first.
		IInAppBillingService.Stub.ownPurchase(SECOND, "signature2");
		IInAppBillingService.Stub.ownPurchase(FIRST, "signature1");
		game.queryItem();
		awaitBilling("Query inventory finished. IabResult: Inventory refresh successful");
		// Two more seconds of clock let any delayed work after the query run, and FIRST is still
		// the only purchase sent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		GameRun.awaitEngine("StoreUtils.verifyPurchaseJNI " + FIRST + " signature1 ge2_500_credits_an");
		assertFalse(verified(SECOND, "signature2", "ge2_2500_credits_an"));

		// The first confirmation sends SECOND, consumes FIRST and leaves SECOND owned until it is
		// confirmed in turn.
		game.ComfirOrder();
		GameRun.awaitEngine("StoreUtils.verifyPurchaseJNI " + SECOND + " signature2 ge2_2500_credits_an");
		await(() -> !owns("ge2_500_credits_an"));
		assertTrue(owns("ge2_2500_credits_an"));
		game.ComfirOrder();
		await(() -> !owns("ge2_2500_credits_an"));
	}

	@Test
	public void withNothingOwnedNothingIsSent() {
		game.queryItem();
		awaitBilling("Query inventory finished. IabResult: Inventory refresh successful");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// With nothing owned, mComfirMap holds nothing to confirm and no verify call is made.
		assertTrue(game.mComfirMap.isEmpty());
		assertFalse(GameRun.engineLog().stream().anyMatch(line -> line.startsWith("StoreUtils.verifyPurchaseJNI")));
	}

	@Test
	public void buyingIsAnsweredUnpaidAndGrantsNothing() {
		game.BuyItem("ge2_500_credits_an");
		// The buy is answered with response 1, so it fails, nothing is owned and nothing waits for
		// confirmation.
		awaitBilling("Purchase failed. IabResult: Unable to buy ge2_500_credits_an (response: 1)");
		assertFalse(owns("ge2_500_credits_an"));
		assertTrue(game.mComfirMap.isEmpty());
	}

	@Test
	public void activityResultsReachBillingAndFacebook() {
		// One result reaches both handlers: the billing helper logs request 10001 with result 0,
		// and the Facebook CallbackManager records the same request code.
		game.onActivityResult(GameActivity.RC_REQUEST, Activity.RESULT_CANCELED, null);
		awaitBilling("handleActivityResult 10001 0");
		assertEquals(GameActivity.RC_REQUEST, CallbackManager.Factory.lastRequestCode);
	}
}
