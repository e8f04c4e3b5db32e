/*
 * Marks a PeriodicKicker's sync as finished: it logs the outcome, stores the current time as the
 * last kick and clears the kicking flag.
 */
package com.b.a.inventory;

import android.util.Log;

import org.joda.time.DateTime;

class KickEndListener implements SyncCallback {
	final PeriodicKicker kicker;

	KickEndListener(PeriodicKicker kicker) {
		this.kicker=kicker;
	}

	@Override
	public void onKickEnded(Outcome outcome) {
		Log.d("PeriodicKicker", "end kicking "+kicker.item.getId()+" "+outcome.getMessage());

		// Record the last kick date and clear the kicking flag.
		kicker.lastKick=DateTime.now();
		kicker.kicking=false;
	}
}
