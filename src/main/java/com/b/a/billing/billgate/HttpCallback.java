/*
 * Outcome of one gateway HTTP call: either the response with its body bytes, or the exception.
 */
package com.b.a.billing.billgate;

import org.apache.http.HttpResponse;

public interface HttpCallback {
	void onResponse(HttpResponse httpResponse, byte[] data);
	void onError(Exception e);
}
