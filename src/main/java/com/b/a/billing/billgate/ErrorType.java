/*
 * Kinds of BillingError: an exception, a gateway rejection, or a backend error with a four-digit
 * code starting with "04".
 */
package com.b.a.billing.billgate;

public enum ErrorType {
	Generic,
	Rejected,
	BackendError,
}
