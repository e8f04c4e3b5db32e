/*
 * Runs one billing gateway request over Apache HttpClient. It builds a fresh client with 20-second
 * timeouts, using the key-store-backed client on FROYO and older. It then hands the request, a
 * response size cap and an HttpResponseHandler to HttpRequestRunner, which reports back through
 * the caller's HttpCallback.
 */
package com.b.a.billing;

import com.b.a.http.HttpRequestBuilder;
import com.b.a.http.HttpRequestRunner;
import com.b.a.http.HttpResponseListener;
import com.b.a.billing.billgate.HttpCallback;
import com.b.a.billing.billgate.HttpExecutor;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class BillingHttpExecutor implements HttpExecutor {
	/**
	 * Read only for the platform check that picks the client class.
	 */
	final InAppBillingHelper helper;
	
	BillingHttpExecutor(InAppBillingHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void execute(HttpUriRequest request, long maxResponseSize,
			HttpCallback callback) {
		HttpRequestBuilder requestBuilder = new HttpRequestBuilder();

		HttpParams params = new BasicHttpParams();
		// Both the connect timeout and the socket-read timeout are 20000 ms, and the same params
		// object goes to whichever client is built below.
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);

		// Old platforms get a client that trusts the bundled key store.
		if (helper.isFroyoOrOlder()) {
			requestBuilder.client(new CertPinnedHttpClient(params));
		}
		else {
			requestBuilder.client(new DefaultHttpClient(params));
		}
		
		HttpResponseListener listener = new HttpResponseHandler(
				this,
				callback);

		HttpRequestRunner runner = new HttpRequestRunner(requestBuilder, request, listener);
		// The caller's limit is passed through unchanged; PurchaseRequester, for example, passes 2
		// MiB.
		runner.setMaxResponseSize(maxResponseSize);
		runner.execute();
	}
};
