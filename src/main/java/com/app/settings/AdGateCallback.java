/*
 * Wraps an InterstitialHost and forwards each call to it, but on dismiss it first runs the owning
 * AdGate's pending action once.
 */
package com.app.settings;

import android.app.Activity;

import com.cyrilix.prompt.InterstitialHost;

class AdGateCallback implements InterstitialHost {
	
	final AdGate owner; 
	final InterstitialHost delegate;
	
	AdGateCallback(AdGate owner, InterstitialHost delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public void show() {
		delegate.show();
	}

	@Override
	public void dismiss() {
		if(owner.pendingAction!= null) {
			owner.pendingAction.run();
			// Cleared so a second dismissal cannot repeat the action.
			owner.pendingAction = null;
		}
		delegate.dismiss();
	}

	@Override
	public Activity getActivity() {
		return delegate.getActivity();
	}
}
