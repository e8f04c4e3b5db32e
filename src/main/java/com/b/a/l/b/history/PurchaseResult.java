/*
 * Common result type: isSuccess gives the outcome and getCode gives 0 or a failure code.
 */
package com.b.a.l.b.history;

/**
 * Interface to implement in order to propagate success and failure operation results.
 */
public interface PurchaseResult {

  boolean isSuccess();

  /**
   * Provides an operations result code.
   * @return 0 on success; an error code otherwise.
   */
  int getCode();

}
