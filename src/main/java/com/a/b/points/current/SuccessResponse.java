/*
 * Fixed purchase result that always reports success with code 0, used as the default status.
 */
package com.a.b.points.current;

import com.b.a.l.b.history.PurchaseResult;

final class SuccessResponse implements PurchaseResult {
	@Override
	public boolean isSuccess() {
		return true;
	}

	@Override
	public int getCode() {
		return 0;
	}

}
