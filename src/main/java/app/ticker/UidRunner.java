/*
 * On the UI thread, stores the given sid on the view and sets its uid. The uid is the value saved
 * under "uid" in the "AdTicker" preferences if one exists. Otherwise one is obtained from
 * UserIdProvider using the WebView user agent and then saved. A null sid is still stored and is
 * only logged.
 */
package app.ticker;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import jp.device.uid.UserIdProvider;

class UidRunner implements Runnable {
	final SidRunner owner;
	private final String sid;

	UidRunner (SidRunner owner, String sid) {
        this.sid = sid;
		this.owner = owner;
	}

	public void run () {
		this.owner.owner.sid = this.sid;
		SharedPreferences storedPrefs = this.owner.owner.activity.getSharedPreferences("AdTicker", Context.MODE_PRIVATE);
		if(storedPrefs.getString("uid",null) == null) {
			String userAgent = this.owner.owner.getSettings().getUserAgentString();
			UserIdProvider userIdProvider = UserIdProvider.getInstance(this.owner.owner.activity,userAgent);
			this.owner.owner.uid = userIdProvider.getUserId();
			SharedPreferences.Editor editor = storedPrefs.edit();							          		
			editor.putString("uid",this.owner.owner.uid);
			// commit writes synchronously on the UI thread, so later reads of "uid" find the new
			// value.
			editor.commit();	
		} else {
			this.owner.owner.uid = storedPrefs.getString("uid", "");						          		
		}
		
		if (this.sid == null) {
			Log.v("AdTickerView","sidが入力されていません。");
		}
	}
}
