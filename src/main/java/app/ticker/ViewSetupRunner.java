/*
 * One-time UI-thread setup for a new view. It sets a transparent background, an empty shownIds,
 * focus in touch mode, a plain WebViewClient and no zoom controls. It also registers a
 * connectivity receiver for network changes, built from this runner. StopRunner and
 * ReceiverRegisterRunner later unregister and re-register that receiver.
 */
package app.ticker;

import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.webkit.WebViewClient;

class ViewSetupRunner implements Runnable {
	final ViewInitRunner owner;

	ViewSetupRunner (ViewInitRunner owner) {
		this.owner = owner;
	}

	public void run () {
        this.owner.owner.setBackgroundColor(Color.TRANSPARENT);
        this.owner.owner.shownIds = new StringBuffer();
		this.owner.owner.setFocusable(true);
		this.owner.owner.setFocusableInTouchMode(true);
		this.owner.owner.setWebViewClient(new WebViewClient());
		this.owner.owner.getSettings().setBuiltInZoomControls(false);

		// ネットワーク接続状態の変化を取得
		this.owner.owner.connectivityReceiver = new ConnectivityChangeReceiver(this);
		
		// ネットワークの状態が変わると呼び出されるように記述
		this.owner.owner.activity.registerReceiver(this.owner.owner.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
}
