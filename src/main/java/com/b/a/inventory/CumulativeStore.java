/*
 * Keeps local quota counts for cumulative products, keyed by product id, and reconciles them with
 * the server's cumulative records read from PurchaseInventory. add records a purchase by growing
 * the entry's used count, and consume moves the current quota into a pending slot and returns a
 * PurchaseResult. onPurchaseResult then clears that pending quota on success or folds it back into
 * the current quota on failure. toBytes and load persist the map as JSON under "cums", with
 * per-entry keys id, pd, exp, prC and prS.
 */
package com.b.a.inventory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.quanenix.sdk.inventory.points.PurchasesResult;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CumulativeStore {
    private PurchaseInventory inventory;
    /**
     * Maps product id to CumulativeEntry; add grows it one entry at a time, and load replaces the
     * whole map.
     */
    private Map items = new HashMap();

    private CumulativeStore() {
    }

    CumulativeStore(PurchaseInventory ptServInventory) {
        // Every count adjustment reads server records through this inventory, so a store without
        // one is refused.
        if (ptServInventory == null) {
            throw new IllegalArgumentException("ptServInventory cannot be null");
        }
        this.inventory = ptServInventory;
    }

    /**
     * take the difference between soft count and server value.
     */
    private int quotaDelta(Product item, Quota quota, PurchaseItem pi) {
        int ret;
        // An entry with no quota, or with nothing used yet, adds nothing to the total.
        if (quota == null || quota.used == 0) {
            ret = 0;
        } else {
            // Example: local quota (3 remaining, 2 used) and server count -1 give r = 1 < 3, so
            // the copy keeps used = 2; the result is 2 for a quantity-based item and -2 otherwise.
            Quota q2 = this.adjustQuota(quota, pi);
            int delta = q2.used;

            if (item.isQuantityBased()) {
                ret = delta;
            } else {
                ret = -delta;
            }
        }

        return ret;
    }

    /**
     * returns count of the specified item if it has purchased, or `def' otherwise.
     *
     * @param id
     * @return
     */
    private int countOf(String id, int def) {
        PurchaseItem pi = this.getInventory().findCumulative(id);
        // Cumulative records hold the server value negated, so this is the negated server count.
        return pi != null ? pi.getCount() : def;
    }

    private long toMillis(DateTime dateTime) {
        return dateTime.toInstant().getMillis();
    }

    private long toMillisOr(DateTime dateTime, long d) {
        return dateTime != null ? this.toMillis(dateTime) : d;
    }

    /**
     * Returns a new Quota in every case, so callers never alter the stored one.
     */
    private Quota adjustQuota(Quota quota, PurchaseItem pi) {
        Quota q;
        if (pi == null) {
            q = new Quota(quota);
        } else {
            // If the server magnitude r is below the local remaining, the quota is copied as is.
            // Otherwise r becomes remaining and used is whatever of the local total exceeds r,
            // floored at zero. Example: local (2, 5) with server count -4 gives r = 4 and Quota(4,
            // 3).
            int r = Math.abs(pi.getCount());
            if (r < quota.remaining) {
                q = new Quota(quota);
            } else {
                q = new Quota(r, Math.max(0, quota.total() - r));
            }
        }
        return q;
    }

    /**
     * parse Quota instance from json array.
     * @param jo
     * @return
     * @throws JSONException
     */
    private Quota parseQuota(JSONArray jo) throws JSONException {
        if (jo == null) {
            return null;
        } else {
            // Index 0 is remaining and index 1 is used, the same order that Quota.toList writes.
            return new Quota(jo.getInt(0), jo.getInt(1));
        }
    }

    private DateTime toDateTime(long millis) {
        // Long.MIN_VALUE is the marker that toMillisOr writes for a missing expiry, so it reads
        // back as null.
        if (millis == Long.MIN_VALUE) {
            return null;
        } else {
            return new DateTime(millis);
        }
    }

    private JSONArray quotaToJson(Quota quota) {
        if (quota == null) {
            return null;
        } else {
            return new JSONArray(quota.toList());
        }
    }

    /**
     * Non-consumables get null, and so do cumulative items with no positive period. Other items
     * get the purchase time plus the period, then rounded. Example: bought at day D 10:30 with 3
     * days gives D+3 10:30; BeginningOfTheDay gives D+3 00:00 and EndOfTheDay gives D+4 00:00.
     */
    private DateTime computeExpiry(Product item, DateTime purchasedTime) {
        DateTime expiry = null;
        boolean matches = true;
        switch (item.getType()) {
            case NonConsumable:
                break;
            case Cumulative:
            case Subscription:
                if (item.getType() == ItemType.Cumulative && item.getPeriodDays() <= 0) {
                    // cannot define expiration date.
                    break;
                }

                expiry = purchasedTime.plusDays(item.getPeriodDays());

                switch (item.getRounding()) {
                    case None:
                        break;
                    case BeginningOfTheDay:
                        expiry = expiry.withTime(0, 0, 0, 0);
                        break;
                    case EndOfTheDay:
                        expiry = expiry.plusDays(1);
                        expiry = expiry.withTime(0, 0, 0, 0);
                        break;
                    default:
                        matches = false;
                        break;
                }
                break;
            default:
                matches = false;
                break;
        }
        // Any type or rounding not handled above throws instead of returning a guessed expiry.
        if (!matches) {
            throw new RuntimeException("unexpected item type or rounding mode");
        }
        return expiry;
    }

    private boolean load(ItemSource itemSource, byte[] data) throws JSONException {
        this.checkInit();
        // Decoded with the platform default charset, the same charset toBytes uses to encode.
        JSONObject jo = new JSONObject(new String(data));
        // Entries are collected in a fresh map and swapped in only at the end, so a JSONException
        // partway leaves the current map untouched.
        Map entries = new HashMap();

        JSONArray cums = jo.getJSONArray("cums");
        int i, l = cums.length();
        String id;
        for (i = 0; i < l; i++) {
            JSONObject cumulativeJson = cums.getJSONObject(i);
            id = cumulativeJson.getString("id");

            // Records whose id the item source doesn't know are dropped.
            Product item = itemSource.findItem(id);
            if (item != null) {
                CumulativeEntry item_p = new CumulativeEntry(item);
                // "pd" is required (getLong throws if it is absent), while "exp" may be absent and
                // then becomes null.
                item_p.purchaseTime = this.toDateTime(cumulativeJson.getLong("pd"));
                item_p.expiry = this.toDateTime(cumulativeJson.optLong("exp", Long.MIN_VALUE));
                Quota quota = this.parseQuota(cumulativeJson.optJSONArray("prC"));
                Quota pendingQuota = this.parseQuota(cumulativeJson.optJSONArray("prS"));

                // Example: prC (5, 2) and prS (0, 3) become the quota (2, 5). The pending used
                // count is moved out of remaining and into used.
                if (pendingQuota != null && !item.isQuantityBased()) {
                    // fold the pending quota back into the current quota.
                    quota = new Quota(
                            quota.remaining - pendingQuota.used,
                            quota.used + pendingQuota.used
                    );
                }
                // pendingQuota is never restored here, so every loaded entry starts with no
                // pending quota.
                item_p.quota = quota;
                entries.put(item.getId(), item_p);
            }
        }

        this.items = entries;
        return true;
    }

    private PurchaseInventory getInventory() {
        return this.inventory;
    }

    private void checkInit() {
    }

    long totalRemaining() {
        long ret = 0;
        Iterator it = this.items.values().iterator();
        while (it.hasNext()) {
            CumulativeEntry entry = (CumulativeEntry) it.next();
            PurchaseItem pi = this.getInventory().findCumulative(entry.item.getId());
            // Both the current and the pending quota count, each adjusted against the same server
            // record.
            ret += this.quotaDelta(entry.item, entry.quota, pi) + this.quotaDelta(entry.item, entry.pendingQuota, pi);
        }
        // The sum is negated. Example: a quantity-based entry with 2 used and 3 pending gives -5.
        return -ret;
    }

    Product findActive(String id) {
        CumulativeEntry e = (CumulativeEntry) this.items.get(id);
        // Items with no positive period never expire, so they are never reported as active.
        if (e != null && e.item.getPeriodDays() <= 0) {
            // means that it is Countable item
            return null;
        }

        // Unknown ids and entries whose expiry has passed give null.
        if (e == null || e.expiry.isBeforeNow()) {
            return null;
        }
        return e.item;
    }

    void onPurchaseResult(PurchasesResult res, PurchaseResult pr) {
        // Assumes an entry already exists for the result's product.
        CumulativeEntry item = (CumulativeEntry) this.items.get(pr.item.getId());
        if (!res.isSuccess()) {
            // On failure, the pending quota is folded back. Example: pending (4, 3), and a current
            // (7, 2) after a later add, become (4, 5).
            if (item.pendingQuota != null) {
                item.quota = new Quota(
                        item.pendingQuota.remaining,
                        item.pendingQuota.used + item.quota.used
                );
                item.pendingQuota = null;
            }
        } else if (pr.quota.equals(item.pendingQuota)) {
            item.pendingQuota = null;
            if (item.quota.used == 0) {
                // With nothing added since consume, the quota is dropped so that the next add
                // seeds it again from the server count.
                item.quota = null;
            }
        }
        return;
    }

    void add(Product item) {
        this.add(item, DateTime.now());
    }

    /**
     * add specified amount to the quota of specified item.
     *
     * @param item
     * @param purchasedDateTime
     */
    void add(Product item, DateTime purchasedDateTime) {
        // Only cumulative products are accepted; any other type throws before the state is
        // touched.
        if (item.getType() != ItemType.Cumulative) {
            throw new IllegalArgumentException("only cumulative item can be added");
        }

        this.checkInit();
        // Computed before the entry is touched, so a throw here changes nothing.
        DateTime expiry = this.computeExpiry(item, purchasedDateTime);

        CumulativeEntry cit = (CumulativeEntry) this.items.get(item.getId());
        if (cit == null) {
            cit = new CumulativeEntry(item);
            this.items.put(item.getId(), cit);
        }

        // Each add overwrites the purchase time and expiry with those of the latest purchase.
        cit.purchaseTime = purchasedDateTime;
        cit.expiry = expiry;
        if (cit.quota == null) {
            // The first add seeds remaining from the server count (or 0) and used from the
            // quantity. Example: server count -10 and quantity 3 give (10, 3); a second add makes
            // used 6.
            cit.quota = new Quota(
                    this.countOf(item.getId(), 0),
                    item.getQuantity()
            );
        } else {
            cit.quota.addUsed(item.getQuantity());
        }
    }

    boolean tryLoad(ItemSource itemSource, byte[] data) {
        try {
            // Only a JSONException is turned into false; other runtime exceptions still propagate.
            return this.load(itemSource, data);
        } catch (JSONException e) {
        }
        return false;
    }

    PurchaseResult consume(Product item) {
        String id = item.getId();
        CumulativeEntry ihq = (CumulativeEntry) this.items.get(id);
        // Returns null when there is nothing to send.
        if (ihq == null || ihq.quota == null || ihq.quota.used == 0) {
            return null;
        }

        PurchaseResult ret = new PurchaseResult();

        if (ihq.pendingQuota != null) {
            // While a pending quota exists, only this code is returned and the entry is left
            // unchanged.
            ret.code = "Z001"; // pending state exists.
        } else {
            ret.item = item;
            ret.quota = ihq.quota;
            PurchaseItem pi = this.getInventory().findCumulative(id);
            Quota adjQuota = this.adjustQuota(ihq.quota, pi);

            // Example: quota (10, 3) with server count -10 gives r = 10, which is not below 10, so
            // adjusted (10, 3) yields delta 10 and total 13; for quantity-based items these become
            // -10 and -13.
            ret.delta = adjQuota.remaining;
            ret.total = adjQuota.total();
            if (item.isQuantityBased()) {
                ret.delta = -1 * ret.delta;
                ret.total = -1 * ret.total;
            }

            // The current quota becomes pending, and a fresh quota starts with remaining equal to
            // the old total and nothing used, e.g. (10, 3) becomes pending and (13, 0) becomes
            // current.
            ihq.pendingQuota = ihq.quota;
            ihq.quota = new Quota(
                    ihq.quota.total(),
                    0
            );
        }
        return ret;
    }

    byte[] toBytes() throws JSONException {
        JSONObject jo = new JSONObject();
        JSONArray arr = new JSONArray();

        Iterator it = this.items.values().iterator();
        while (it.hasNext()) {
            CumulativeEntry cit = (CumulativeEntry) it.next();
            JSONObject item = new JSONObject();
            item.put("id", cit.item.getId());
            // purchaseTime must be set, since toMillis dereferences it.
            item.put("pd", this.toMillis(cit.purchaseTime));
            item.put("exp", this.toMillisOr(cit.expiry, Long.MIN_VALUE));
            // org.json's put removes the key for a null value, so a missing quota is read back as
            // null by optJSONArray.
            item.put("prC", this.quotaToJson(cit.quota));
            item.put("prS", this.quotaToJson(cit.pendingQuota));
            arr.put(item);
        }

        jo.put("cums", arr);
        return jo.toString().getBytes();
    }
}
