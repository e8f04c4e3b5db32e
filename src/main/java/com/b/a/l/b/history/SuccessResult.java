/*
 * Result that always reports success with code 0 and holds an optional value given at
 * construction.
 */
package com.b.a.l.b.history;

/**
 * Successful operation result carrying the returned data (if any).
 */
class SuccessResult implements PurchaseResult {

  private Object value;

  SuccessResult(Object thing) {
    this.value = thing;
  }

  @Override
  public boolean isSuccess() {
    return true;
  }

  @Override
  public int getCode() {
    return 0;
  }
}
