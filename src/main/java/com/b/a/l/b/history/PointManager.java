package com.b.a.l.b.history;

import com.quanenix.sdk.inventory.catalog.items.StoreItem;

/**
 * The PointManager allows individual purchases and updates of balance.
 */
public interface PointManager {

	  /**
	   * Can be used to check for balance.
	   * 
	   * @return the current balance of this ledger in points.
	   */
	  long getBalance();

	  /**
	   * Adds the given amount of points to the balance.
	   * 
	   * @param points the number of points to add.
	   * @param callback the action/consequence to execute after
	   *  the operation completes.
	   */
	  void spendPoints(int points, PurchaseCallback callback);

  /**
   * Use to buy an item from the catalog.
   * <p/>This method does not alter the existing item the user owns unless the purchase
   * is successful.
   *
   * @param item the {@link StoreItem} to buy.
   * @param callback the action/consequence to execute
   * depending on whether purchase is successful or not.
   */
  void purchase(StoreItem item, PurchaseCallback callback);


  /**
   * It checks whether the current balance is enough to buy the given item
   * (points-wise).<br/>
   * 
   * @param observed the item to check for.
   * @return whether the current balance is enough.
   */
  boolean canPurchase(StoreItem observed);

  /** Returns whether an item is owned. If the item is not found in the catalog,
   * this method returns false.
   * 
   * @param itemStorreIt the item to check for.
   * @return whether the given item is currently owned.
   */
  boolean isOwned(String itemStorreIt);

}
