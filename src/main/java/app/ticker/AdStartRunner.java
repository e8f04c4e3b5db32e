/*
 * On the UI thread, starts a load with the view's sid and uid and the fq last saved in the
 * "AdTicker" preferences, which is empty if none was saved. When no sid is set it only logs a
 * verbose message.
 */
package app.ticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

class AdStartRunner implements Runnable {
	final StartRunner owner;


	AdStartRunner (StartRunner owner) {
		this.owner = owner;
	}

	public void run () {
		if (this.owner.owner.sid != null) {

			SharedPreferences storedPrefs = this.owner.owner.activity.getSharedPreferences("AdTicker", Context.MODE_PRIVATE);
			this.owner.owner.loadAd(this.owner.owner.sid,this.owner.owner.uid,storedPrefs.getString("adticker_fq", ""));
		} else {
			Log.v("AdTickerView","sidが入力されていません。");
		}
	}
}
