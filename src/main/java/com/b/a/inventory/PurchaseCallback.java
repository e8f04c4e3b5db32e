/*
 * Receives the outcome of a purchase made through PointStore.
 */
package com.b.a.inventory;

public interface PurchaseCallback {
	void onPurchaseResult(Outcome result);
}
