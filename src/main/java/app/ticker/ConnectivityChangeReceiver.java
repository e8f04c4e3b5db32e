package app.ticker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shows the ticker while the device is online and hides it while it is offline.
 */
class ConnectivityChangeReceiver extends BroadcastReceiver {
	final ViewSetupRunner owner;

	ConnectivityChangeReceiver (ViewSetupRunner owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive (Context context, Intent intent) {
		if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		this.owner.owner.owner.setVisible(network != null && network.isConnected());
	}
}
