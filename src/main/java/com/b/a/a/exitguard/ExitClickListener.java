/*
 * Click handler for the Bead finish button: each click reports Exit for its wrapper, which
 * ExitResultHandler turns into callback.onExit().
 */
package com.b.a.a.exitguard;

import android.view.View;

class ExitClickListener implements android.view.View.OnClickListener {
	final BeadAdWrapper adWrapper;
	final ExitResultListener resultHandler;

	ExitClickListener(BeadAdWrapper adWrapper, ExitResultListener resultHandler) {
		this.adWrapper = adWrapper;
		this.resultHandler = resultHandler;
	}

	@Override
	public void onClick(View view) {
		resultHandler.onResult(adWrapper, ExitResult.Exit);
	}
}
