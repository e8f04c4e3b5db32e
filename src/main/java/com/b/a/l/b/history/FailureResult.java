/*
 * Result that always reports failure with the given code. The no-argument form uses code 1, and
 * the message defaults to the code as text, such as "202".
 */
package com.b.a.l.b.history;

/**
 * Failed operation result carrying the cause.
 */
class FailureResult implements PurchaseResult {

  private int code;
  private String message;

  FailureResult() {
    this(1);
  }

  FailureResult(int code) {
    this(code, String.valueOf(code));
  }

  FailureResult(int code, String msg) {
    this.code = code;
    this.message = msg;
  }

  @Override
  public boolean isSuccess() {
    return false;
  }

  @Override
  public int getCode() {
    return code;
  }
}
