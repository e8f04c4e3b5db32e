/*
 * Sends one purchase to the gateway. It copies the shared request builder and adds the purchase's
 * data, signature and this requester's API version. It posts the request through the executor with
 * a JsonResponseHandler that turns the reply into a result callback.
 */
package com.b.a.billing.billgate;

import com.sdk.core.store.billing.verify.PurchaseRequestHandler;
import com.sdk.core.store.billing.verify.PurchaseResultCallback;
import com.sdk.core.store.billing.iab.Purchase;

import org.apache.http.client.methods.HttpPost;

public class PurchaseRequester implements PurchaseRequestHandler { 
	/**
	 * Package-private so that JsonResponseHandler can read it when computing mayRetry.
	 */
	ApiVersion apiVersion;
	private BillingRequestBuilder requestBuilder;
	private HttpExecutor httpExecutor;
	
	@SuppressWarnings("unused")
	private PurchaseRequester() {}
	public PurchaseRequester(ApiVersion apiVersion, BillingRequestBuilder builder, HttpExecutor executor) {
		this.apiVersion = apiVersion;
		this.requestBuilder = builder;
		this.httpExecutor = executor;
	}
	
	@Override
	public void handlePurchase(Purchase purchase, PurchaseResultCallback callback) 
	{
		// Copying keeps this purchase's data out of the shared builder.
		HttpPost request = new BillingRequestBuilder(requestBuilder)
				.withPurchaseDataAndSignature(purchase.getPurchaseData(), purchase.getSignature())
				.withApiVersion(apiVersion)
				.toHttpPost();
		
		// Caps the response body at 2 MiB, which is 2097152 bytes.
		httpExecutor.execute(request, 1024*1024*2, new JsonResponseHandler(this, purchase, callback));
	}
}
