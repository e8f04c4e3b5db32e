/*
 * Posts ShowAdsUiRunner to the UI thread with the map returned by a fetch.
 */
package app.ticker;

import java.util.HashMap;

class ShowAdsRunner implements Runnable {
	final TickerView owner;
	private final HashMap mapAds;

	ShowAdsRunner (TickerView owner, final HashMap mapAds) {
        this.mapAds = mapAds;
		this.owner = owner;

	}

	public void run () {
		this.owner.activity.runOnUiThread(new ShowAdsUiRunner(this,mapAds));
	}
}
