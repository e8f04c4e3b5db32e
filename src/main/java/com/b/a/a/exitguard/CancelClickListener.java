/*
 * Click handler for the Bead cancel button: each click reports Cancel for its wrapper, which
 * ExitResultHandler turns into callback.onCancel().
 */
package com.b.a.a.exitguard;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final BeadAdWrapper adWrapper;
	final ExitResultListener resultHandler;

	CancelClickListener(BeadAdWrapper adWrapper, ExitResultListener resultHandler) {
		this.adWrapper = adWrapper;
		this.resultHandler = resultHandler;
	}

	@Override
	public void onClick(View v) {
		resultHandler.onResult(adWrapper, ExitResult.Cancel);
	}
}
