/*
 * Verification failure from the billing gateway. It is built either from a transport or parse
 * exception, or from the error code and symbol in an error response.
 */
package com.b.a.billing.billgate;

import com.sdk.core.store.billing.verify.PurchaseResult;

public class BillingError implements PurchaseResult {
	final PurchaseRequester requester;
	private ErrorType errorType;
	private String errorMessage;
	private String errorCode;
	private String errorSymbol;
	private String backendErrorCode;
	
	BillingError(PurchaseRequester requester, Exception e) {
		this.requester = requester;
		this.errorType = ErrorType.Generic;
		// The message is the exception's own, which may be null.
		errorMessage = e.getMessage();
	}
	
	BillingError(PurchaseRequester requester, String errorCode, String errorSymbol) {
		this.requester = requester;
		this.errorType = ErrorType.Generic;
		// Example: "0412" has four characters and starts with "04", so it is BackendError; "412"
		// and "04123" are Rejected.
		this.errorType = errorCode.length() == 4 && errorCode.startsWith("04") ?
				ErrorType.BackendError : ErrorType.Rejected;
		this.errorCode = errorCode;
		this.errorSymbol = errorSymbol;
		// Example: code "1001" with symbol "X" gives "BillgatewayError(1001:X)".
		errorMessage = "BillgatewayError(" + errorCode + ":" + errorSymbol + ")";
	}
	
	public String getErrorCode() { return errorCode; }
	
	/**
	 * Set by JsonResponseHandler, only for backend errors.
	 */
	void setBackendErrorCode(String code) { backendErrorCode = code; }
	public String getBackendErrorCode() { return backendErrorCode; }
	
	@Override
	public String toString() {
		// Falls back to Object's default text when the message is null.
		return errorMessage != null ? errorMessage : super.toString();
	}
}
