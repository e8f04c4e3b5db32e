/*
 * Wraps a BillingService and keeps the last successful inventory in memory. startSetup reports
 * completion through its Runnable; when the service sets up successfully, it first runs one
 * inventory query and stores that query's result as the setup result. findPurchase reads the
 * cached inventory and can refresh it once through RetryInventoryListener. verifyPurchase posts
 * the purchase to the billing gateway through PurchaseRequester and, once the gateway accepts it,
 * consumes it before telling the caller.
 */
package com.b.a.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.b.a.billing.billgate.ApiVersion;
import com.b.a.billing.billgate.BillingRequestBuilder;
import com.b.a.billing.billgate.HttpExecutor;
import com.b.a.billing.billgate.PurchaseRequester;
import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.BillingService;
import com.sdk.core.store.billing.iab.ConsumeListener;
import com.sdk.core.store.billing.iab.Inventory;
import com.sdk.core.store.billing.iab.InventoryListener;
import com.sdk.core.store.billing.iab.Purchase;
import com.sdk.core.store.billing.iab.PurchaseFinishedListener;
import com.sdk.core.store.billing.verify.PurchaseResultCallback;

import java.util.ArrayList;
import java.util.List;

public class InAppBillingHelper {
	/**
	 * Log tag, also used by ConsumeFinishedLogger.
	 */
	protected static String TAG = "BillManager";
	
	/**
	 * Shared base request carrying the package name and user id. PurchaseRequester copies it for
	 * each request, so purchase data never lands here.
	 */
	private BillingRequestBuilder requestBuilder;
	private BillingService service;
	/**
	 * Handed to every PurchaseRequester built in verifyPurchase.
	 */
	private HttpExecutor httpExecutor = new BillingHttpExecutor(this);
	/**
	 * Null until the first successful query. It is replaced only by a successful inventory result,
	 * so a failed query keeps the previous one.
	 */
	private Inventory inventory;
	private ConsumeListener consumeListener = new ConsumeFinishedLogger(this);
	/**
	 * Written by SetupCallback when service setup fails and by SetupResultListener otherwise; null
	 * means setup has not finished.
	 */
	BillingResult setupResult;
	/**
	 * True only after setUserId received a non-empty id.
	 */
	private boolean userIdSet;
	private List skus;
	
	private InAppBillingHelper() {}
	

	public InAppBillingHelper(Context context, String key, List skus) {
		this.service = new BillingService(context, key);
		this.requestBuilder = new BillingRequestBuilder(context);
		// Copies the list, so later changes to the caller's list are not seen here.
		this.skus = new ArrayList(skus);
	}
	
	void queryInventory(InventoryListener listener) {
		// InventoryUpdateListener stores a successful result in the cache before the given
		// listener runs; that listener may be null.
		service.queryInventoryAsync(false, new InventoryUpdateListener(this, listener));
	}
	
	void handleInventoryResult(BillingResult result, Inventory inventory) {
		if (result.isFailure()) {
			logError("Failed to query inventory: " + result);
		}
		else {
			this.inventory = inventory;
		}
	}
	
	// Looks in the cached inventory first; queries it once more if allowed.
	final void findPurchase(boolean queryIfNotCached, String sku, PurchaseQueryCallback listener) {
		Purchase purchase = null;
		// A cache hit answers at once, without any query.
		if (inventory != null) {
			purchase = inventory.getPurchase(sku);
			if (purchase != null) {
				listener.onPurchaseFound(purchase);
				return;
			}
		}
		
		// Without a query, a miss is reported as null.
		if (!queryIfNotCached) {
			listener.onPurchaseFound(null);
		}
		else {
			// The retry listener calls back with queryIfNotCached false, so a lookup runs at most
			// one query. Example: the sku is missing from the cache, the query runs, and the
			// refreshed cache is checked; null is reported if the sku is still absent or the query
			// failed.
			queryInventory(new RetryInventoryListener(this, sku, listener));
		}
	}
	
	final boolean isFroyoOrOlder() {
		// True for API level 8 and below.
		return Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO;
	}
	
  	public BillingService getService() {
		return this.service;
	}
  	
  	public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener) {
  		service.launchPurchaseFlow(act, sku, requestCode, listener);
	}

	public void consume(Purchase purchase, ConsumeListener listener) {
		this.service.consumeAsync(purchase, listener);
	}
	
	public void verifyPurchase(Purchase purchase, PurchaseListener listener) {
		// Each call builds a new requester fixed to Version_1_1 that shares this helper's builder
		// and executor.
		PurchaseRequester handler = new PurchaseRequester(ApiVersion.Version_1_1,
				requestBuilder, httpExecutor);
		// Gateway success leads to a consume and then listener.onSuccess; gateway errors go to
		// listener.onFailure.
		PurchaseResultCallback callback = new PurchaseResultAdapter(this, listener);
		handler.handlePurchase(purchase, callback);
	}
  	
  	public void startSetup(Runnable onFinish) {
  		// If setup already succeeded, the callback runs at once and the service is not touched.
  		if (isSetupDone()) {
  			onFinish.run();
  		}
  		else if (!service.startSetup(new SetupCallback(this, onFinish)))
  		{
  			// If the service refuses to start, the callback still runs and setupResult stays as it
  			// was.
  			logError("unable to start setting up in-app billing");
  			onFinish.run();
  		}
	}
  	
  	public void setUserId(String userId) 
  	{
  		// The id is passed to the builder even when null or empty, replacing any earlier one.
  		getRequestBuilder().withUserId(userId);
  		
  		// Example: null or "" gives false, while "u1" gives true.
  		userIdSet = !TextUtils.isEmpty(userId);
	}
  	
  	public void queryPurchase(String sku, PurchaseQueryCallback listener)
	{
		// Allows one inventory query when the cache lacks the sku.
		findPurchase(true, sku, listener);
	}
  	
  	public void queryInventoryForSkus(List skus, InventoryListener listener)
	{
		// Results go to the caller only, so this query does not update the cached inventory.
		service.queryInventoryAsync(true, skus, new DelegatingInventoryListener(this, listener));
	}
  	
  	protected void logError(String msg) { Log.e(TAG, "Error: " + msg); }
  	/**
  	 * Success requires the inventory query run during setup to succeed, not only the service
  	 * setup.
  	 */
  	public boolean isSetupDone() { return setupResult != null && setupResult.isSuccess(); }
  	public boolean isUserIdSet() { return userIdSet; }
  	public BillingRequestBuilder getRequestBuilder() { return requestBuilder; }
  	public List  getSkus() { return skus; }
}
