/*
 * Gates an action behind an interstitial. show tries the ad presenter and the rating prompt in an
 * order set by the ready flag, and runs the caller's action itself when neither one shows. The
 * prompt is built around an AdGateCallback, which runs pendingAction on dismissal, so a deferred
 * action passes between the two classes through that shared field.
 */
package com.app.settings;

import android.app.Activity;

import com.cyrilix.prompt.AppRatingPrompt;
import com.cyrilix.prompt.InterstitialHost;
import com.common.core.app.display.InterstitialPresenter;
import com.cyrilix.prompt.app.ads.InterstitialFactory;

public class AdGate {
	
	
	// run when the gate is dismissed
	Runnable pendingAction;

	private AppRatingPrompt gate;
	
	private boolean enabled;
	private boolean ready;
	private String adUnitId;
	
	public AdGate(InterstitialFactory factory, InterstitialHost host, String adUnitId ) {
		this.adUnitId = adUnitId;
		AdGateCallback callback = new AdGateCallback(this, host);
		if(factory == null) {
			gate = new AppRatingPrompt(callback);
		} else {
			gate = new AppRatingPrompt(factory, callback);
		}
	}
	
	private boolean tryShow(Activity activity, Runnable onDismiss) {
		if(enabled) {
			return InterstitialPresenter.getInstance().show(adUnitId, activity, onDismiss);
		} else {
			return false;
		}
	}
	
	private boolean tryLoad(Activity activity, Runnable onDismiss) {
		// Set before showing because the dismiss callback may read it, and cleared on failure so a
		// later dismissal cannot run an action the caller has already run itself.
		pendingAction = onDismiss;
		boolean shown = gate.showPendingIfReady();
		if(!shown) {
			pendingAction = null;
		}
		return shown;
	}
	
	public AppRatingPrompt getGate() {
		return gate;
	}
	public void show(Activity activity, Runnable dismissedCallback) {
		
		if(getReady()) {
			if(!tryShow(activity, dismissedCallback)) {
				if(!tryLoad(activity,  dismissedCallback)) {
					dismissedCallback.run();
				}
			}
		} else {
			if(!tryLoad(activity, dismissedCallback)) {
				if(!tryShow(activity, dismissedCallback)) {
					dismissedCallback.run();
				}
			}
		}
	}
	
	public void setReady(boolean value) {
		ready = value;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}
	
	public boolean getReady() {
		return ready;
	}
	
	public void start() {
		if(gate != null) {
			gate.maybeShow();
		}
	}

	public void stop() {
		if(gate != null) {
			gate.cancelPending();
		}
	}
}
