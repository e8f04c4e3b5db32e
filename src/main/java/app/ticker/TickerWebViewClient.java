package app.ticker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the ticker on its ad: a link followed inside it opens in the browser app instead.
 */
class TickerWebViewClient extends WebViewClient {
	final TickerView owner;

	TickerWebViewClient (TickerView owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading (WebView view, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			this.owner.activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// nothing can open it; the ticker stays as it is
		}
		return true;
	}
}
