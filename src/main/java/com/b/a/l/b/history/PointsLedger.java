package com.b.a.l.b.history;

import com.quanenix.sdk.inventory.catalog.items.StoreItem;

import org.joda.time.DateTime;

/** Stores units of game currency and owned items.<br/>
 * Orchestrates the purchase of items and the balance of points.
 */
public interface PointsLedger {

  /**
   * Adds an amount of points to the balance.
   * @param points the number of points to add.
   * @return 0 if the operation succeeds; a result code otherwise.
   */
  int spend(int points);

  /**
   * Add a new item to the owned items in the balance.
   * 
   * @param item the item to buy.
   * @param date the date marking the starting of the item period (used to determine expiration).
   *             If null, the current timestamp will be used.
   * @return 0 if the item was successfully added; a result code otherwise.
   */
  int purchase(StoreItem item, DateTime date);

  /**
   * Get the current balance for the user.
   * 
   * @return the number of units in the balance.
   */
  long getBalance();

  /**
   * Finds the given item among the currently active owned items.
   * 
   * @param item the item to look for.
   * @return the item, null if no matching active item was found.
   */
  StoreItem findOwned(StoreItem item);

}
