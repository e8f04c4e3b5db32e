/*
 * Keeps the in-memory balance and the owned items, sorted into ItemBuckets by type. Every change
 * is turned into a full JSON snapshot, which the owning PointManagerImpl signs and stores.
 * purchase dispatches on the catalog type to a per-type method that builds an Item, adds it to its
 * bucket, charges its points and saves; spend adds points and saves. loadState restores the format
 * that serialize writes.
 */
package com.b.a.l.b.history;

import com.quanenix.sdk.inventory.catalog.items.ItemCatalog;
import com.quanenix.sdk.inventory.catalog.items.ItemType;
import com.quanenix.sdk.inventory.catalog.items.StoreItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles ownership operations (spend, buy, etc ...) for items and
 * keeps a consistent state of current points and current possessed entitlements.
 */
class PointsLedgerImpl implements PointsLedger {

  private long balance;
  private PointManagerImpl manager;
  private ItemBuckets buckets = new ItemBuckets();

  private PointsLedgerImpl() {
  }

  PointsLedgerImpl(PointManagerImpl owner) {
    this.manager = owner;
  }

  private HistoryStore selectBucket(ItemBuckets ibuckets, Item item) {
    HistoryStore bucket = item.isPointType() ? ibuckets.getAllBucket() : ibuckets.bucketFor(item.getDefinition().getType());
    return bucket;
  }

  private List parseItems(JSONArray array) throws JSONException {
    List ret = new ArrayList();
    ItemCatalog resolver = getItemStore();
    for (int i = 0, count = array.length(); i < count; i++) {
      JSONObject itemInfo = array.getJSONObject(i);
      Item item = Item.parse(resolver, itemInfo);
      // Entries that parse to null, such as ids missing from the catalog, are dropped without
      // error.
      if (item != null) {
        ret.add(item);
      }
    }

    return ret;
  }

  private void addItem(HistoryStore dest, Item item) {
    addAndCharge(dest, item, item.getPoints());
  }

  private void addAndCharge(HistoryStore dest, Item item, int points) {
    dest.add(item);
    // The balance changes in memory before saveState runs, so it keeps the charge even when the
    // save returns an error code. Cost is not compared with the balance here; PointManagerImpl
    // does that.
    balance -= points;
  }

  private void writeItems(JSONArray items, Collection tStore) {
    for (Iterator it = tStore.iterator(); it.hasNext();) {
      Item item = (Item) it.next();
      JSONObject json = new JSONObject();
      boolean filled = item.fillJson(json);
      assert filled;
      items.put(json);
    }
  }

  private int purchaseCumulative(StoreItem item, DateTime when) {
    // Sub-items are not accepted for cumulative purchases and return 999.
    int res = 999;
    if (item.isSubItem()) {
      return res;
    }

    HistoryStore bucket = buckets.bucketFor(ItemType.Cumulative);
    boolean recurrentlyBought = item.getBonus() > 0;
    // With a positive bonus, any entry that find returns blocks the purchase with 202, without the
    // active check that findOwned applies.
    if (recurrentlyBought && bucket.find(item.getIdentifier()) != null) {
      return 202;
    }

    // An earlier record, if any, is the base for the new one, so its identity carries over while
    // the purchase date, expiry and points are replaced.
    Item previous = bucket.get(item.getIdentifier());
    if (previous == null) {
      previous = new Item(item);
    }

    DateTime newExpiry = computeExpiry(item, when);
    Item cluster = previous.toBuilder().setPurchaseDate(when).
                            setExpiryDate(newExpiry).
                            setPoints(item.getPoints()).build();
    addAndCharge(bucket, cluster, item.getPoints());
    return saveState();
  }

  private StoreItem resolveBase(StoreItem item) {
    return item.isSubItem() ? getItemStore().getItem(item.getParent()) : item;
  }

  private int purchaseNonConsumable(StoreItem item, DateTime when) {
    // A sub-item is recorded under its parent's definition, but the points charged come from the
    // sub-item itself.
    StoreItem base = resolveBase(item);

    HistoryStore bucket = buckets.bucketFor(ItemType.NonConsumable);
    if (bucket.find(base.getIdentifier()) != null) {
      return 202;
    }

    Item customItem = new Item(base).toBuilder().setPurchaseDate(when).
                                                 setPoints(item.getPoints()).
                                                 build();
    addItem(bucket, customItem);
    return saveState();
  }

  private ItemCatalog getItemStore() {
    return manager.getItemStore();
  }

  private int purchaseSubscription(StoreItem item, DateTime when) {
    StoreItem base = resolveBase(item);
    HistoryStore bucket = buckets.bucketFor(ItemType.Subscription);
    if (bucket.find(base.getIdentifier()) != null) {
      return 202;
    }

    DateTime expiry = computeExpiry(item, when);
    Item customItem = new Item(base).toBuilder().setPurchaseDate(when).
                                                 setExpiryDate(expiry).
                                                 setPoints(item.getPoints()).
                                                 build();
    addItem(bucket, customItem);
    return saveState();
  }

  private void beforeChange() {
    // do noop
  }

  /**
   * A serialization error returns 999 without persisting; otherwise the result is persist's 0 or
   * 101.
   */
  private int saveState() {
    byte[] data;
    try {
      data = serialize();
    } catch (JSONException e) {
      return 999;
    }
    return manager.persist(data);
  }

  private DateTime computeExpiry(StoreItem item, DateTime purchaseDate) {
    DateTime value = null;
    // Cumulative items with a bonus of 0 or less, and non-consumables, get a null expiry;
    // otherwise the cases fall through, adding the bonus days and rounding. For example, a
    // purchase on day D at 10:30 with bonus 7 gives D+7 10:30 for None, D+7 00:00 for
    // BeginningOfTheDay and D+8 00:00 for EndOfTheDay.
    switch (item.getType()) {
      case Cumulative:
        if (item.getBonus() <= 0)
          return value;
      case Subscription:
        value = purchaseDate.plusDays(item.getBonus());
        switch (item.getResetPeriod()) {
          case None:
            break;
          case BeginningOfTheDay:
            value = value.withTime(0, 0, 0, 0);
            break;
          case EndOfTheDay:
            value = value.plusDays(1).withTime(0, 0, 0, 0);
            break;
          default:
            throw new RuntimeException("unexpected item type or rounding mode");
        }
      case NonConsumable:
        return value;
    }
    throw new RuntimeException("unexpected item type or rounding mode");
  }

  @Override
  public int spend(int points) {
    beforeChange();
    // Adds the value as given: a balance of 100 becomes 130 with spend(30) and 70 with spend(-30).
    balance += points;
    return saveState();
  }

  @Override
  public int purchase(StoreItem item, DateTime when) {
    int result;
    // A null date means now, which also becomes the start of any computed expiry.
    if (null == when)
      when = DateTime.now();

    // An active owned copy returns 202 before any type-specific check.
    if (findOwned(item) != null) {
      result = 202;

    } else {
      beforeChange();
      switch (item.getType()) {
        case NonConsumable:
          result = purchaseNonConsumable(item, when);
          break;
        case Cumulative:
          result = purchaseCumulative(item, when);
          break;
        case Subscription:
          result = purchaseSubscription(item, when);
          break;
        default:
          result = 999;
      }
    }
    return result;
  }

  @Override
  public long getBalance() {
    return balance;
  }

  @Override
  public StoreItem findOwned(StoreItem item) {
    StoreItem find = null;
    // Returns the stored item's catalog definition only when find returns an entry and
    // EntitlementChecker reports it active.
    HistoryStore bucket = buckets.bucketFor(item.getType());
    Item firstMatching = bucket.find(item.getIdentifier());
    if (firstMatching != null && EntitlementChecker.getInstance().isActive(firstMatching)) {
      find = firstMatching.getDefinition();
    }
    return find;
  }

  /** Load the a-priori existing state.
   * 
   * @param bytes the serialized state.
   * @return whether the restoration completed.
   * @throws JSONException if it cannot parse the given input.
   */
  boolean loadState(byte[] bytes) throws JSONException {
    beforeChange();

    // New buckets and balance are built aside and swapped in only at the end, so a JSONException
    // leaves the current state untouched.
    JSONObject object = new JSONObject(new String(bytes));
    ItemBuckets newBuckets = new ItemBuckets();
    long newBalance;
    List customItems;
    List discarded;

    newBalance = object.getLong("points");

    JSONArray itemArray;
    itemArray = object.getJSONArray("items");
    customItems = parseItems(itemArray);
    for (Iterator it = customItems.iterator(); it.hasNext();) {
      Item item = (Item) it.next();
      // Current items are stored without the dismissed flag; history entries go through remove,
      // which the subscription bucket records as dismissed.
      selectBucket(newBuckets, item).store(item, false);
    }

    itemArray = object.getJSONArray("history");
    discarded = parseItems(itemArray);
    for (Iterator it = discarded.iterator(); it.hasNext();) {
      Item item = (Item) it.next();
      selectBucket(newBuckets, item).remove(item);
    }

    buckets = newBuckets;
    balance = newBalance;
    return true;
  }


  byte[] serialize() throws JSONException {
    JSONArray items = new JSONArray();
    JSONArray history = new JSONArray();

    // Every bucket, including the points-type one, adds its current items to items and its
    // dismissed ones to history.
    for (Iterator it = buckets.getBuckets().iterator(); it.hasNext();) {
      HistoryStore bucket = (HistoryStore) it.next();
      writeItems(items, bucket.getAll());
      writeItems(history, bucket.getDismissed());
    }

    JSONObject ledger = new JSONObject();
    ledger.put("items", items);
    ledger.put("history", history);
    ledger.put("points", balance);

    // Encoded with the platform default charset, the same one new String(bytes) uses in loadState.
    return ledger.toString().getBytes();
  }
}
