/*
 * Stateless singleton that decides, from an item's catalog type and expiry date, whether the
 * entitlement still counts. Non-consumables never expire and subscriptions last until their expiry
 * date. Cumulative items count only when their definition's bonus is positive.
 */
package com.b.a.l.b.history;

import com.quanenix.sdk.inventory.catalog.items.StoreItem;

/**
 * Verifies the entitlement status of purchased items.<br/>
 * Determines whether the item is currently owned or has expired.
 */
class EntitlementChecker {

  private static EntitlementChecker INSTANCE = new EntitlementChecker();
  
  static EntitlementChecker getInstance() {
    return INSTANCE;
  }

  boolean isActive(Item item) {
    StoreItem def = item.getDefinition();
    boolean res = false;
    switch (def.getType()) {
      case Cumulative:
        // A cumulative item with a bonus of 0 or less is never active, so findOwned never reports
        // it as owned.
        res = def.getBonus() <= 0 ? false : !isExpired(item);
        break;
      case NonConsumable:
      case Subscription:
        res = !isExpired(item);
        break;
      default:
        break;
    }
    return res;
  }

  boolean isExpired(Item item) {
    boolean ret = false;
    StoreItem def = item.getDefinition();
    switch (def.getType()) {
      case Cumulative:
        ret = def.getBonus() <= 0 ? false : item.getExpiryDate().isBeforeNow();
        break;
      case NonConsumable:
        ret = false;
        break;
      case Subscription:
        ret = item.getExpiryDate().isBeforeNow();
        break;
      default:
        break;
    }
    return ret;
  }
}
