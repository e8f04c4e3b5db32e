/*
 * Supplies ExitGuard with an ExitAd that wraps the exit adapter from BeadFactory. StartupHelper
 * passes it as one of its two ad sources.
 */
package com.app.settings;

import com.b.a.a.exitguard.AdSource;
import com.b.a.a.exitguard.BeadAdWrapper;
import com.b.a.a.exitguard.ExitAd;
import com.cyrilix.prompt.bead.BeadFactory;

class AdSessionFactory implements AdSource {
	final StartupHelper owner;
	
	AdSessionFactory(StartupHelper owner) {
		this.owner = owner;
	}

	@Override
	public ExitAd getAd() {
		// A new wrapper is built on each call around the adapter BeadFactory returns.
		ExitAd advWrapper = new BeadAdWrapper(BeadFactory.getExitAdapter());
		return advWrapper;
	}
}
