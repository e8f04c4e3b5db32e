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

		SharedPreferences storedPrefs = this.owner.owner.owner.activity.getSharedPreferences("AdTicker", Context.MODE_PRIVATE);
		this.owner.owner.owner.loadAd(sid,this.owner.owner.owner.uid,storedPrefs.getString("adticker_fq", ""));
    	
    }
}
