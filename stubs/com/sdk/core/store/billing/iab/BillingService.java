package com.sdk.core.store.billing.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for the app store's in-app billing service, which cannot be had here. It answers
 * "unpaid": setup succeeds, the inventory holds no purchase, every purchase flow ends cancelled by
 * the user and nothing can be consumed. Like the service, it answers later on the main thread.
 */
public class BillingService {
    private Handler handler = new Handler(Looper.getMainLooper());

    public BillingService(Context context, String key) {
    }

    /**
     * @return true: setup has started and its result follows.
     */
    public boolean startSetup(final SetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
            }
        });
        return true;
    }

    public void queryInventoryAsync(boolean querySkuDetails, InventoryListener listener) {
        queryInventoryAsync(querySkuDetails, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List skus, final InventoryListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInventoryReceived(new BillingResult(BillingResult.OK, "Inventory refresh successful."),
                        new Inventory());
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            final PurchaseFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "User canceled."), null);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final ConsumeListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase,
                        new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
            }
        });
    }
}
