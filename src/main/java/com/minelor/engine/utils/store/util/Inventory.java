/*
 * Maps each SKU to its Purchase; only this package can add, and a later purchase of the same SKU
 * replaces the earlier one.
 */
package com.minelor.engine.utils.store.util;

import java.util.HashMap;

/**
 * The items the player owns, by SKU.
 */
public class Inventory {
	private final HashMap<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	void addPurchase(Purchase purchase) {
		mPurchaseMap.put(purchase.getSku(), purchase);
	}
}
