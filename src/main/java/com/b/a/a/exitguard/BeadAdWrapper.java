/*
 * Adapts the Bead held by an ExitBeadAdapter to ExitAd. Readiness and load both only check that
 * the adapter currently holds a Bead. show wires the Bead's cancel and finish buttons to listeners
 * that report Cancel or Exit through the given ExitResultListener.
 */
package com.b.a.a.exitguard;

import android.app.Activity;

import com.cyrilix.prompt.bead.ExitBeadAdapter;

import jp.beyond.bead.Bead;

/**
 * Beadを使った終了広告
 * 
 */
public class BeadAdWrapper implements ExitAd {
	private ExitBeadAdapter provider;

	@SuppressWarnings("unused")
	private BeadAdWrapper() {}

	public BeadAdWrapper(ExitBeadAdapter provider) {
		this.provider = provider;
	}

	@Override
	public boolean isReady() {
		return provider.getCurrentBead() != null;
	}

	@Override
	public boolean load(Activity activity, AdEventListener listener) {
		return provider.getCurrentBead() != null;
	}

	@Override
	public boolean show(Activity activity, final ExitResultListener listener) {
		Bead exitAd = provider.getCurrentBead();
		if(exitAd == null) {
			return false;
		}
		exitAd.setOnCancelClickListener(new CancelClickListener(this, listener));
		exitAd.setOnFinishClickListener(new ExitClickListener(this, listener));
		// The Bead's own showAd result is returned, so false sends ExitGuard on to the fallback ad
		// or the dialog.
		return exitAd.showAd(activity);
	}
}
