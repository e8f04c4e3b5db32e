/*
 * Interprets the gateway's JSON reply for one purchase and reports to a PurchaseResultCallback.
 * Transport errors and unparsable bodies become generic BillingErrors. A "status" of "ok" is
 * success, "error" is decoded into code, symbol and optional backend code, and any other status
 * counts as malformed.
 */
package com.b.a.billing.billgate;

import android.text.TextUtils;

import com.sdk.core.store.billing.verify.PurchaseResultCallback;
import com.sdk.core.store.billing.iab.Purchase;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

class JsonResponseHandler implements HttpCallback {
	private Purchase purchase;
	private PurchaseResultCallback callback;
	final PurchaseRequester requester;
	
	public JsonResponseHandler(PurchaseRequester requester, Purchase purchase, PurchaseResultCallback callback) {
		this.requester = requester;
		this.purchase = purchase;
		this.callback = callback;
		
	}

	private void reportMalformedResponse() {
		reportException(new Exception("malformed response"));
	}
	
	private void handleResponseBody(JSONObject body) {
		// optString returns "" when the key is missing, so a body without a status is treated as
		// malformed.
		String status = body.optString("status");
		if ("ok".equals(status))
			callback.onPurchaseSuccess(purchase);
		else if ("error".equals(status))
			reportErrorResponse(body);
		else
			reportMalformedResponse();
	}

	private void reportException(Exception e) {
		// Exceptions are always reported with the third argument true.
		callback.onPurchaseError(purchase, new BillingError(requester, e), true);
	}

	private void reportErrorResponse(JSONObject body) {
		String errorCode = body.optString("error_code");
		String errorSymbol = body.optString("error_symbol");
		// An error response without a code is handled like a malformed one.
		if (TextUtils.isEmpty(errorCode))
			reportMalformedResponse();
		else {
			if (TextUtils.isEmpty(errorSymbol))
				errorSymbol = "";
			BillingError error = new BillingError(requester, errorCode, errorSymbol);
			// Four-digit codes starting with "04" are backend errors.
			boolean isBackendError = errorCode.length() == 4 && errorCode.startsWith("04");
			// Example: code "0412" from a Version_1 requester gives mayRetry true; the same code
			// at Version_1_1, or code "1001" at any version, gives false.
			boolean mayRetry = isBackendError && requester.apiVersion == ApiVersion.Version_1; 
			
			if (isBackendError)
			{
				String backendCode = body.optString("backend_error_code");
				if (TextUtils.isEmpty(backendCode))
					backendCode = "";
				error.setBackendErrorCode(backendCode);
			}
			// The third argument is the negation of mayRetry.
			callback.onPurchaseError(purchase, error, !mayRetry);
		}
	}

	@Override
	public void onError(Exception e) {
		reportException(e);
	}

	@Override
	public void onResponse(HttpResponse response, byte[] data) {
		JSONObject body = null;
		try {
			// Decodes the bytes with the platform default charset.
			body = new JSONObject(new String(data));
		} catch (JSONException ex) {
			reportException(ex);
			return;
		}
		handleResponseBody(body);
	}
}
