/*
 * Maps an inventory outcome to the app's share status, with the outcome message serving both as
 * service name and as the code tested by the consumed and pending flags.
 */
package com.a.b.points.legacy;

import com.app.settings.points.ShareStatus;
import com.b.a.inventory.Outcome;

public class PointsResult implements ShareStatus {
	private Outcome result;

	private PointsResult() {
	}

	public PointsResult(Outcome r) {
		result = r;
	}

	@Override
	public boolean isShared() {
		return getResult().isSucceeded();
	}

	@Override
	public String getServiceName() {
		return getResult().getMessage();
	}

	@Override
	public boolean isConsumed() {
		// The comparison starts from the literal, so a null message gives false instead of
		// throwing.
		return "0211".equals(getServiceName());
	}

	@Override
	public boolean isPending() {
		return "0212".equals(getServiceName());
	}

	public Outcome getResult() {
		return result;
	}
}
