/*
 * Runs a gateway request, capping the response size, and reports the outcome through an
 * HttpCallback.
 */
package com.b.a.billing.billgate;

import org.apache.http.client.methods.HttpUriRequest;

public interface HttpExecutor {
	void execute(HttpUriRequest request, long sizeLimit, HttpCallback callback);
}
