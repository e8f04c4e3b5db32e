/*
 * Validates point and purchase requests, then delegates them to a PointsLedgerImpl that it
 * creates. It persists the ledger's bytes, together with a signature, through the DataStore.
 * loadLedger must run first, because the ledger field is assigned only there and every balance,
 * spend, purchase and ownership call goes through it. Results reach callers as SuccessResult or
 * FailureResult with a numeric code.
 */
package com.b.a.l.b.history;

import android.content.Context;
import android.util.Log;

import com.quanenix.sdk.inventory.catalog.items.ItemCatalog;
import com.quanenix.sdk.inventory.catalog.items.StoreItem;

import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONException;

/**
 * Default implementation of the PointManager interface.
 */
public class PointManagerImpl implements PointManager {

  private PointsLedger ledger;
  private Context context;
  ItemCatalog itemStore;
  Signer signer;
  DataStore dataStore;

  PointManagerImpl() {
  }

  /**
   * Creates a new Point Manager implementation from the builder's settings.
   * @param context the Android context
   * @param builder the point manager builder holding the settings.
   */
  public PointManagerImpl(Context context, PointManagerBuilder builder) {
    this.context = context;
    this.itemStore = builder.manager.itemStore;
    this.signer = builder.manager.signer;
    this.dataStore = builder.manager.dataStore;
  }

  /**
   * Sub-items are resolved to their parent, up the whole chain, so a sub-item counts as owned
   * exactly when its top-level parent is active in the ledger; the owned parent's definition is
   * returned.
   */
  private StoreItem resolveItem(StoreItem item) {
    if (item == null) {
      return null;
    } else if (item.isSubItem()) {
      return resolveItem(getItem(item.getParent()));
    } else {
      return getLedger().findOwned(item);
    }
  }

  private PointsLedger getLedger() {
    return ledger;
  }

  /** Loads the user ledger from the data store and verifies its signature.
   *
   * @return a non 0 integer if an error occurred.
   */
  private int loadLedgerState() {
    Map values = dataStore.getValues("data", "signature");
    byte[] data = (byte[]) values.get("data");
    // No stored data starts an empty ledger and reports success.
    if (data == null) {
      this.ledger = new PointsLedgerImpl(this);
      return 0;
    }

    byte[] signature = (byte[]) values.get("signature");
    // A signature mismatch or unparsable data returns 101 and keeps whatever ledger was loaded
    // before.
    if (!signer.verify(data, signature)) {
      return 101;
    }

    PointsLedgerImpl tempLedger = new PointsLedgerImpl(this);
    boolean ok = false;
    try {
      ok = tempLedger.loadState(data);
    } catch (JSONException swallow) {
    }
    if (!ok) {
      return 101;
    }
    this.ledger = tempLedger;
    return 0;
  }

  int persist(byte[] data) {
    byte[] signature = signer.sign(data);
    // The signature and data go into one edit and one commit; a failed commit maps to 101.
    return dataStore.edit().put("signature", signature).put("data", data).commit() ? 0 : 101;
  }

  @Override
  public long getBalance() {
    return getLedger().getBalance();
  }

  @Override
  public void spendPoints(int points, PurchaseCallback spentCallback) {
    // The ledger's spend adds the given points to the balance and returns its save code, which
    // chooses the result type.
    int err = getLedger().spend(points);
    if (err == 0) {
      spentCallback.onResult(new SuccessResult(null));
    } else {
      spentCallback.onResult(new FailureResult(err));
    }
  }

  @Override
  public void purchase(StoreItem item, PurchaseCallback callback) {
    purchase(item, null, callback);
  }

  public void purchase(StoreItem item, DateTime purchaseTime, PurchaseCallback callback) {
    if (item.hasSubItems()) {
      throw new IllegalArgumentException("an item with sub-items cannot be purchased");
    }

    // Ownership is checked first, so an already owned item fails with 202 even when the balance
    // would also be too low.
    if (isOwned(item.getIdentifier())) {
      Log.d("PointManagerImpl", "already own " + item.getIdentifier());
      callback.onResult(new FailureResult(202));
      return;
    }

    // Only positive costs are checked. With a balance of 50 and a cost of 80, 50 - 80 = -30 gives
    // 201; a cost of 0 always passes.
    long noCost = getBalance() - item.getPoints();
    if (item.getPoints() > 0 && noCost < 0) {
      Log.d("PointManagerImpl", "not enough points left for " + item.getIdentifier());
      callback.onResult(new FailureResult(201));
      return;
    }

    int code = getLedger().purchase(item, purchaseTime);
    if (code == 0) {
      callback.onResult(new SuccessResult(null));
    } else {
      callback.onResult(new FailureResult(code));
    }
  }

  public void loadLedger(PurchaseCallback callback) {
    int code = loadLedgerState();
    if (code == 0) {
      callback.onResult(new SuccessResult(null));
    } else {
      callback.onResult(new FailureResult(code));
    }
  }

  @Override
  public boolean canPurchase(StoreItem item) {
    return canPurchaseTimes(item, 1);
  }

  public boolean canPurchaseTimes(StoreItem item, int times) {
    boolean available = false;
    if (!item.hasSubItems()) {
      int costPoints = item.getPoints();
      // Items with sub-items are never purchasable. For example, a cost of 30, times 3 and a
      // balance of 100 passes because 100 >= 90.
      if (costPoints <= 0 || getBalance() >= costPoints * times) {
        available = true;
      }
    }
    return available;
  }


  @Override
  public boolean isOwned(String itemId) {
    return getItem(itemId) != null;
  }

  public StoreItem getItem(String itemId) {
    return resolveItem(getItemStore().getItem(itemId));
  }

  public ItemCatalog getItemStore() {
    return itemStore;
  }
}
