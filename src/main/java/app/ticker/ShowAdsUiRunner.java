/*
 * On the UI thread, passes a non-empty fetch map to showAd. On an empty map it starts another load
 * with the view's sid and uid and the stored fq.
 */
package app.ticker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

class ShowAdsUiRunner implements Runnable {
	final ShowAdsRunner owner;
	private final HashMap mapAds;

	ShowAdsUiRunner (ShowAdsRunner owner, final HashMap mapAds) {
        this.mapAds = mapAds;
		this.owner = owner;

	}

	public void run () {
		if(!mapAds.isEmpty()) {
			
			owner.owner.showAd(mapAds);
			
		} else {
			SharedPreferences storedPrefs = owner.owner.activity.getSharedPreferences("AdTicker", Context.MODE_PRIVATE);
			owner.owner.loadAd(owner.owner.sid,owner.owner.uid,storedPrefs.getString("adticker_fq", ""));
		}
	}
}
