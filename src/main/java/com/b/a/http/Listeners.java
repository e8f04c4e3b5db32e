package com.b.a.http;

/**
 * Convenience aggregation of all listener types: {@link ErrorListener}, {@link CompleteListener},
 * {@link DataListener}, and {@link ResponseListener}.
 * 
 */
public interface Listeners extends ErrorListener,CompleteListener,DataListener,ResponseListener {
  /** Empty. All methods inherited. */
}
