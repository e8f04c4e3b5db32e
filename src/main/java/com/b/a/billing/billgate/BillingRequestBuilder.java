/*
 * Holds the fields of a purchase verification call and turns them into a form-encoded POST to the
 * gateway. The helper keeps one long-lived builder with the package name and user id.
 * PurchaseRequester copies it for each purchase before adding purchase data, signature and
 * version, so per-purchase values never reach the shared builder.
 */
package com.b.a.billing.billgate;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class BillingRequestBuilder {
	
	// The system property "billgate.uri" points the gateway elsewhere (the tests' local server).
	private static final Uri BASE_URI = Uri
			.parse(System.getProperty("billgate.uri", "https://payments.example/gateway/api/"));
	/**
	 * Stays Version_1_1 unless withApiVersion changes it.
	 */
	private ApiVersion apiVersion = ApiVersion.Version_1_1;
	private String packageName;
	private String userId;
	private String purchaseData;
	private String signature;
	private String developerPayload;
	
	/**
	 * Copies every field, so the copy can be changed without affecting rhs.
	 */
	public BillingRequestBuilder(BillingRequestBuilder rhs)
	{
		this.apiVersion = rhs.apiVersion;
		this.packageName = rhs.packageName;
		this.userId = rhs.userId;
		this.purchaseData = rhs.purchaseData;
		this.signature = rhs.signature;
		this.developerPayload = rhs.developerPayload;
	}
	
	public BillingRequestBuilder() {

	}

	public BillingRequestBuilder(Context context) {
		withContext(context);
	}

	private Uri buildUri() {
		// Example: package "com.x.app" at Version_1_1 gives the base URI followed by
		// v1.1/android/com.x.app/bill. appendPath encodes each segment.
		return BASE_URI.buildUpon().appendPath(getVersionSegment())
				.appendPath("android").appendPath(packageName).appendPath("bill").build();
	}

	private String getVersionSegment() 
	{
		String result = null;
		// Each of the two enum values has a case, so result is set for both.
		switch(apiVersion)
		{
			case Version_1:
				result = "v1";
				break;
			case Version_1_1:
				result = "v1.1";
				break;
		}
		return result;
	}

	private List buildParams() {
		List params = new ArrayList();
		// uid, purchase_data and signature are always added; developer_payload is added only when
		// it is non-null.
		params.add(new BasicNameValuePair("uid", userId));
		params.add(new BasicNameValuePair("purchase_data", purchaseData));
		params.add(new BasicNameValuePair("signature", signature));
		
		if (developerPayload != null)
			params.add(new BasicNameValuePair("developer_payload", developerPayload));
		
		return params;
	}

	public BillingRequestBuilder withContext(Context context) {
		// Only the context's package name is kept.
		return withPackageName(context.getPackageName());
	}

	public BillingRequestBuilder withApiVersion(ApiVersion apiVersion)
	{
		this.apiVersion = apiVersion;
		return this;
	}
	
	public BillingRequestBuilder withPackageName(String packageName)
	{
		this.packageName = packageName;
		return this;
	}
	
	public BillingRequestBuilder withPurchaseDataAndSignature(String purchaseData, String signature) {
		this.purchaseData = purchaseData;
		this.signature = signature;
		return this;
	}
	
	public HttpPost toHttpPost() {
		Uri uri = buildUri();
		List params = buildParams();
		
		HttpPost result = new HttpPost(uri.toString());
		try {
			// Uses UTF-8 form encoding. That charset is always supported, so the catch branch is
			// not reached in practice.
			result.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e) {
			// won't happen
			assert (false);
		}
		return result;
	}

	public BillingRequestBuilder withUserId(String userId) 
	{
		this.userId = userId;
		return this;
	}
}
