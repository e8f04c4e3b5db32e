/*
 * Timer task run 10 seconds after a fetch returned no ad. It retries with the sid the failed fetch
 * used, the view's current uid and the stored fq. Its timer is not kept in any field, so a pause
 * does not cancel it.
 */
package app.ticker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimerTask;

class RetryTask extends TimerTask  {
	final AdFetchRunner owner;
	private final String sid;
	
	RetryTask (AdFetchRunner owner, String sid) {
        this.sid = sid;
		this.owner = owner;

	}
	
    public void run () {
		// The timer thread must not touch the view; the reload runs on the UI thread.
		this.owner.owner.owner.activity.runOnUiThread(new Runnable() {
			public void run () {
		SharedPreferences storedPrefs = owner.owner.owner.activity.getSharedPreferences("AdTicker", Context.MODE_PRIVATE);
		owner.owner.owner.loadAd(sid,owner.owner.owner.uid,storedPrefs.getString("adticker_fq", ""));
			}
		});
    	
    }
}
