/*
 * Adapts HttpRequestRunner's completion signal to the billing layer's HttpCallback, choosing
 * between onError and onResponse by the success flag.
 */
package com.b.a.billing;

import com.b.a.billing.billgate.HttpCallback;
import com.b.a.http.HttpRequestRunner;
import com.b.a.http.HttpResponseListener;

class HttpResponseHandler implements HttpResponseListener {
	final BillingHttpExecutor executor;
	final HttpCallback callback;
	
	HttpResponseHandler(BillingHttpExecutor executor,
			HttpCallback callback) {
		this.executor = executor;
		this.callback = callback;
	}
	
	@Override
	public void onComplete(HttpRequestRunner comm, boolean success) {
		if (!success) {
			// On failure only the runner's exception is passed on; the response and body are not.
			callback.onError(comm.getException());
		} else {
			// The body bytes come from the runner, which BillingHttpExecutor set up with the
			// caller's size limit.
			callback.onResponse(comm.getResponse(), comm.getResponseBody());
		}
	}
}
