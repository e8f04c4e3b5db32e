package com.b.a.l.b.history;

/**
 * Handler for results of operations.
 */
public interface PurchaseCallback {

  /**
   * Handles the results of an op.
   * @param result the result of the op (could be a purchase).
   */
  void onResult(PurchaseResult result);

}
