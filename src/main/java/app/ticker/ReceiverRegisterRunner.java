/*
 * UI-thread step of onRestart. It registers the connectivity receiver again, since StopRunner
 * unregisters it on pause. It then starts a fresh load with the view's sid and uid and the stored
 * fq.
 */
package app.ticker;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

class ReceiverRegisterRunner implements Runnable {
	final ReceiverRunner owner;


	ReceiverRegisterRunner (ReceiverRunner owner) {
		this.owner = owner;
	}

	public void run () {
		this.owner.owner.activity.registerReceiver(this.owner.owner.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		SharedPreferences storedPrefs = this.owner.owner.activity.getSharedPreferences("AdTicker", Context.MODE_PRIVATE);
						
		this.owner.owner.loadAd(this.owner.owner.sid,this.owner.owner.uid,storedPrefs.getString("adticker_fq", ""));
	}
}
