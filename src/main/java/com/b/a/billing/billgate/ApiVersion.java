/*
 * Gateway API versions, which BillingRequestBuilder maps to the path segments "v1" and "v1.1".
 */
package com.b.a.billing.billgate;

public enum ApiVersion {
	Version_1,
	Version_1_1,
}
