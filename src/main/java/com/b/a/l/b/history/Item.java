/*
 * Holds one ownership record: either a catalog item with a definition, or a points-type entry
 * (definition null) known only by a custom id. Each record has a purchase date, an optional expiry
 * and a point amount. parse and fillJson convert it to and from a JSON object with keys ty, id,
 * pd, exp and pt, resolving catalog ids through an ItemCatalog.
 */
package com.b.a.l.b.history;

import com.quanenix.sdk.inventory.catalog.items.ItemCatalog;
import com.quanenix.sdk.inventory.catalog.items.StoreItem;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

class Item {

  private StoreItem definition;
  private String customId;

  DateTime purchaseDate;
  DateTime expiryDate;
  int points;


  private Item() {
  }

  Item(StoreItem def) {
    definition = def;
  }
  
  /**
   * Field-by-field copy; ItemBuilder relies on it to keep built items separate from its own
   * working copy.
   */
  Item(Item item) {
    this.definition = item.definition;
    this.customId = item.customId;
    this.purchaseDate = item.purchaseDate;
    this.expiryDate = item.expiryDate;
    this.points = item.points;
  }
  
  private long toMillis(DateTime date) {
    return date.toInstant().getMillis();
  }
  
  private long toMillisOr(DateTime date, long other) {
    return date != null ? toMillis(date) : other;
  }

  static Item parse(ItemCatalog store, JSONObject item) {
    Item res = new Item();
    try {
      // Returns null both for JSON errors and for ids the catalog does not know, so callers can
      // skip such entries.
      if (res.populateFrom(store, item)) {
        return res;
      }
    } catch (JSONException ignore) {
    }
    return null;
  }

  private DateTime fromMillis(long millis) {
    // Long.MIN_VALUE is the stored marker for "no date"; fillJson writes it when the expiry is
    // null.
    return millis == Long.MIN_VALUE ? null : new DateTime(millis);
  }
  
  private boolean populateFrom(ItemCatalog store, JSONObject item) throws JSONException {
    String tvar = item.getString("ty");
    String id = item.getString("id");
    // Only the "pt" type code is checked on read; any other code is resolved through the catalog,
    // whose definition then supplies the type.
    if ("pt".equals(tvar)) {
      customId = id;
    } else {
      StoreItem def = store.getItem(id);
      if (null != def) {
        definition = def;
      } else {
        return false;
      }
    }
    purchaseDate = fromMillis(item.getLong("pd"));
    // Expiry may be absent, but the purchase date and points are required; a missing one throws,
    // which makes parse return null.
    expiryDate = fromMillis(item.optLong("exp", Long.MIN_VALUE));
    points = item.getInt("pt");

    return true;
  }
  
  private String typeCode() {
    String ret;
    if (isPointType()) {
      ret = "pt";
    } else {
      StoreItem item = getDefinition();
      switch (item.getType()) {
        case Cumulative:
          ret = "cum";
          break;
        case NonConsumable:
          ret = "nc";
          break;
        case Subscription:
          ret = "sub";
          break;
        default:
          // uncovered item type for mapping?
          ret = null;
          assert false;
      }
    }
    return ret;
  }

  public boolean isPointType() {
    return definition == null;
  }
  
  boolean fillJson(JSONObject store) {
    boolean success = false;
    try {
      store.put("ty", typeCode());
      if (isPointType()) 
        store.put("id", getCustomId());
      else
        store.put("id", getId());
      store.put("pd", toMillis(getPurchaseDate()));
      store.put("exp", toMillisOr(getExpiryDate(), Long.MIN_VALUE));
      store.put("pt", getPoints());
      success = true;
    } catch (JSONException ignore) {
    }
    return success;
  }

  /**
   * @return the identity of this item in a catalog or null if this is a points-type item.
   */
  public String getId() {
    return isPointType() ? null : getDefinition().getIdentifier();
  }

  /**
   * @return the custom ID of a points-type item, or null for catalog items.
   */
  public String getCustomId() {
    return isPointType() ? customId : null;
  }

  public StoreItem getDefinition() {
    return definition;
  }

  public DateTime getPurchaseDate() {
    return purchaseDate;
  }
  
  public DateTime getExpiryDate() {
    return expiryDate;
  }

  public int getPoints() {
    return points;
  }
  
  public ItemBuilder toBuilder() {
    return new ItemBuilder(this);
  }
}
