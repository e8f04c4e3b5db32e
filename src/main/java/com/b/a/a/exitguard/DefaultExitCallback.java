/*
 * Fallback for handleExit(null): exit finishes the guard's stored activity, and cancel does
 * nothing.
 */
package com.b.a.a.exitguard;

class DefaultExitCallback implements ExitCallback {
	final ExitGuard guard;

	DefaultExitCallback(ExitGuard guard) {
		this.guard = guard;
	}

	@Override
	public void onExit() {
		guard.getActivity().finish();
	}

	@Override
	public void onCancel() {}
}
