/*
 * Feeds WebView load progress into the host activity's window progress bar.
 */
package com.app.settings;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {
	private BaseWebViewActivity host;
	public ProgressChromeClient(BaseWebViewActivity host) {
		super();
		
		this.host = host;
	}
	
	protected BaseWebViewActivity getHostActivity() {
		return this.host;
	}
	
	@Override
	public void onProgressChanged(WebView webview, int newProgress) {
		// WebView reports progress from 0 to 100, while the window progress scale runs from 0 to
		// 10000. So 45 becomes 4500.
		getHostActivity().setProgress(newProgress * 100);
	}
}
