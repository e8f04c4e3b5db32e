/*
 * Turns a purchase result into the app's share status: success maps to shared, the numeric code
 * becomes the service name, and two specific codes set the consumed and pending flags.
 */
package com.a.b.points.current;

import com.app.settings.points.ShareStatus;
import com.b.a.l.b.history.PurchaseResult;

public class ModernPointsResult implements ShareStatus {
	/**
	 * Default result wrapping an always-successful response with code 0, so its service name is
	 * "0" and it is neither consumed nor pending.
	 */
	private static ModernPointsResult instance = new ModernPointsResult(
			new SuccessResponse());
	private PurchaseResult result;

	private ModernPointsResult() {
	}

	public ModernPointsResult(PurchaseResult r) {
		result = r;
	}

	public static ModernPointsResult getInstance() {
		return instance;
	}

	private int getStatusCode() {
		return getResult().getCode();
	}

	@Override
	public boolean isShared() {
		return getResult().isSuccess();
	}

	@Override
	public String getServiceName() {
		return String.valueOf(getStatusCode());
	}

	@Override
	public boolean isConsumed() {
		return getStatusCode() == 202;
	}

	@Override
	public boolean isPending() {
		return getStatusCode() == 201;
	}

	public PurchaseResult getResult() {
		return result;
	}
}
