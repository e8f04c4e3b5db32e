/*
 * Posts ShowAdUiRunner to the UI thread, carrying the single-ad map given to showAd.
 */
package app.ticker;

import java.util.HashMap;

class ShowAdRunner implements Runnable {
	final TickerView owner;
	private final HashMap mapAd;

	ShowAdRunner (TickerView owner, final HashMap mapAd) {
        this.mapAd = mapAd;
		this.owner = owner;

	}

	public void run () {
		this.owner.activity.runOnUiThread(new ShowAdUiRunner(this,mapAd));
	}
}
