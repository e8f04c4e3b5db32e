/*
 * Holds the server's purchase list and point balance for this session. A server response
 * (onPurchaseFinished, onInventoryUpdate) or a saved blob (load) is parsed by parsePurchases and
 * parsePurchase into cumulative records keyed by id and a list of the other records. These replace
 * the held state wholesale, together with the version and point. Successful server updates then
 * notify the listener. toBytes writes the raw purchases JSON, version and point back out so that
 * load can restore them.
 */
package com.b.a.inventory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quanenix.sdk.inventory.points.PointsResult;
import com.quanenix.sdk.inventory.points.PurchasesResult;
import com.quanenix.sdk.inventory.points.PurchasesVersionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * contains a set of purchase items.
 */
public class PurchaseInventory {
    private PointManagerImpl service;
    private InventoryListener listener;

    /**
     * Stays "0" until a load or a successful server result sets it.
     */
    private String version = "0";
    private long point;

    /**
     * Raw JSON is kept so that toBytes can write back exactly what was received.
     */
    private JSONArray purchasesJson = new JSONArray();

    private List items = new ArrayList();
    private Map cumulativeItems = new HashMap();
    /**
     * Products built for ids the sync state doesn't resolve, reused across parses so each such id
     * keeps one Product instance.
     */
    private Map itemCache = new HashMap();

    private PurchaseInventory() {
    }

    PurchaseInventory(PointManagerImpl svr, InventoryListener listener) {
        this.service = svr;
        this.setListener(listener);
    }

    private Context getContext() {
        return this.service.getContext();
    }

    /**
     * parse purchases json array.
     *
     * @param purchases
     * @return
     */
    PurchaseSet parsePurchases(JSONArray purchases) {
        PurchaseSet ret = new PurchaseSet();
        int i, l = purchases.length();
        for (i = 0; i < l; i++) {
            // optJSONArray gives null for non-array elements, and parsePurchase gives null for bad
            // ones. allItems keeps these nulls so that it stays aligned with the input, while the
            // other two collections skip them.
            PurchaseItem pi = this.parsePurchase(purchases.optJSONArray(i));
            ret.allItems.add(pi);
            if (pi != null) {
                if (pi.item.getType() == ItemType.Cumulative) {
                    // For a duplicate cumulative id, the later record replaces the earlier one.
                    ret.cumulativeItems.put(pi.getId(), pi);
                } else {
                    ret.nonCumulativeItems.add(pi);
                }
            }
        }
        return ret;
    }

    /**
     * returns cumulative purchase item having specified id.
     *
     * @param id
     * @return null if not exists.
     */
    PurchaseItem findCumulative(String id) {
        return (PurchaseItem) this.cumulativeItems.get(id);
    }

    /**
     * find an purchase item for specified item.
     *
     * @param item
     * @return null if purchase item not found or not available.
     */
    Product findPurchased(Product item) {
        String id = item.getId();
        Product ret = null;
        ItemEligibility eligibility = ItemEligibility.getInstance();
        // Only non-cumulative records are searched, and the first eligible record with a matching
        // id wins.
        for (Iterator it = this.items.iterator(); it.hasNext(); ) {
            PurchaseItem pi = (PurchaseItem) it.next();
            if (pi.getId().equals(id) && eligibility.isEligible(pi)) {
                ret = pi.getItem();
                break;
            }
        }
        return ret;
    }

    ProductBuilder builderFor(ItemType type) {
        ProductBuilder builder;
        switch (type) {
            case Cumulative:
                builder = ProductBuilder.cumulative(this.getContext());
                break;
            case NonConsumable:
                builder = ProductBuilder.nonConsumable(this.getContext());
                break;
            case Subscription:
                builder = ProductBuilder.subscription(this.getContext());
                break;
            default:
                // Reached only for a type outside the three handled cases.
                throw new AssertionError("unexpected type: " + type);
        }
        return builder;
    }

    /**
     * returns version of purchases.
     *
     * @return
     */
    String getVersion() {
        return this.version;
    }

    void onPurchaseFinished(PurchasesResult result, Product purchased, DateTime now) {
        // A failed result changes nothing and triggers no notification.
        if (result.isSuccess()) {
            String version = result.getVersion();
            long point = result.getPoints();
            JSONArray purchases = result.getPurchases();
            PurchaseSet purchaseSet = this.parsePurchases(purchases);

            Log.d("PtServInventory", "onPurchaseFinished ja: " + purchases.toString());

            // State is assigned only after parsing finishes, and all four fields are replaced
            // together.
            this.purchasesJson = purchases;
            this.items = purchaseSet.nonCumulativeItems;
            this.cumulativeItems = purchaseSet.cumulativeItems;
            this.version = version;
            this.point = point;

            // The listener is called on every successful result, so it must be set before any
            // result arrives.
            this.listener.onInventoryChanged(this);
        }
        return;
    }

    void onPointUpdate(PointsResult result) {
        if (result.isSuccess()) {
            // Only the point balance changes; no notification is sent here.
            this.point = result.getPoints();
        }
    }

    void onInventoryUpdate(PurchasesVersionResult pvResult) {
        if (pvResult.isSuccess()) {
            long point = pvResult.getPoints();
            // An unmodified list updates only the point, and notifies only if the point actually
            // changed.
            if (!pvResult.isModified()) {
                Log.d("PtServInventory", "the purchases is up to date.");
                if (this.point != point) {
                    this.point = point;
                    this.listener.onInventoryChanged(this);
                }
                return;
            }
            // A modified list replaces the state wholesale, as onPurchaseFinished does.
            String version = pvResult.getVersion();
            JSONArray purchases = pvResult.getPurchases();
            PurchaseSet purchaseSet = this.parsePurchases(purchases);

            this.purchasesJson = purchases;
            this.items = purchaseSet.nonCumulativeItems;
            this.cumulativeItems = purchaseSet.cumulativeItems;
            this.version = version;
            this.point = point;

            this.listener.onInventoryChanged(this);
        }
    }

    /**
     * set the listener callback.
     * @param listener
     */
    public void setListener(InventoryListener listener) {
        this.listener = listener;
    }

    boolean tryLoad(byte[] data) {
        try {
            // load reads all required keys before assigning anything, so a false return leaves the
            // state unchanged.
            this.load(data);
            return true;
        } catch (JSONException e) {
        }
        return false;
    }

    long getPoint() {
        return this.point;
    }

    /**
     * parse purchase item.
     *
     * @param purchase
     * @return null if format or type is invalid or id is empty.
     */
    PurchaseItem parsePurchase(JSONArray purchase) {
        // Element 0 is a format marker; only 0 is supported, and a missing marker reads as -1 and
        // is rejected.
        if (purchase == null || purchase.optInt(0, -1) != 0) {
            // unsupported format
            return null;
        }

        // Type codes "nc", "sub" and "cum" are accepted; any other gives null.
        String typeStr = purchase.optString(1);
        ItemType type;
        if ("nc".equals(typeStr)) {
            type = ItemType.NonConsumable;
        } else if ("sub".equals(typeStr)) {
            type = ItemType.Subscription;
        } else if ("cum".equals(typeStr)) {
            type = ItemType.Cumulative;
        } else {
            return null;
        }

        String id = purchase.optString(2);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // Index 3 is the count and index 4 the purchase time in milliseconds; index 5, the period
        // in days, is read only for subscriptions.
        int count = purchase.optInt(3);
        long lPurchaseTime = purchase.optLong(4);
        int periodDays = 0;
        if (type == ItemType.Subscription) {
            periodDays = purchase.optInt(5);
        }

        Product item = this.service.getSyncState().findItem(id);
        PurchaseItem pi;

        // The sync state's product is used only when its type matches the record's type.
        if (item != null && item.getType() == type) {
            pi = new PurchaseItem(item);
        } else {
            // create item instance
            item = (Product) this.itemCache.get(id);
            // The cache is keyed by id alone, so a later record with the same id reuses the first
            // built product even if its type or count differ.
            if (item == null) {
                ProductBuilder builder = this.builderFor(type).setId(id).setPeriodDays(periodDays);
                // A non-negative count becomes the quantity, and a negative one passes its
                // magnitude to setQuantityAsRemoval; e.g. -5 gives 5.
                if (count >= 0) {
                    builder.setQuantity(count);
                } else {
                    builder.setQuantityAsRemoval(-count);
                }
                item = builder.build();
                this.itemCache.put(id, item);
            }

            pi = new PurchaseItem(item);
        }

        DateTime purchaseTime = new DateTime(lPurchaseTime);
        DateTime expiration;
        // Example: ["0"-marker 0, "sub", id, 1, t, 30] gives an expiration of t plus 30 days;
        // every other type gets null.
        if (type == ItemType.Subscription) {
            expiration = purchaseTime.plusDays(periodDays);
        } else {
            expiration = null;
        }
        // The count is stored negated, so a server count of 3 becomes -3.
        pi = pi.toBuilder().setCount(-count).setPurchaseTime(purchaseTime).setExpiration(expiration).build();
        return pi;
    }

    /**
     * load purchases from data. the data should be data obtained by call toBytes() of previous session.
     *
     * @param data
     * @return true if success.
     * @throws JSONException illegal data format
     */
    boolean load(byte[] data) throws JSONException {
        // Decoded with the platform default charset, which matches toBytes. A missing "version",
        // "point" or "purchases" key throws before any field changes.
        JSONObject jo = new JSONObject(new String(data));
        String version = jo.getString("version");
        long point = jo.getLong("point");
        JSONArray purchases = jo.getJSONArray("purchases");
        PurchaseSet purchaseSet = this.parsePurchases(purchases);

        this.version = version;
        this.point = point;
        this.items = purchaseSet.nonCumulativeItems;
        this.cumulativeItems = purchaseSet.cumulativeItems;

        this.purchasesJson = purchases;
        return true;
    }

    /**
     * serialize purchases.
     * the data can be restored by passing to `load' method.
     *
     * @return
     * @throws JSONException
     */
    byte[] toBytes() throws JSONException {
        JSONObject jo = new JSONObject();
        // An absent purchase list is written as an empty array, so load can always find the key.
        jo.put("purchases", this.purchasesJson == null ? new JSONArray() : this.purchasesJson);
        jo.put("version", this.getVersion());
        jo.put("point", this.getPoint());
        return jo.toString().getBytes();
    }
}
