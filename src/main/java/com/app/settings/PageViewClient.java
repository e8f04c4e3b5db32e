/*
 * Relays WebView page events to the BaseWebViewActivity passed in. For finished loads and load
 * errors, it runs the default handling and then calls the matching host hook. URL-override
 * decisions go to the host without the default handling.
 */
package com.app.settings;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageViewClient extends WebViewClient {
	private BaseWebViewActivity host;
	public PageViewClient(BaseWebViewActivity host) {
		super();
		
		this.host = host;
	}
	
	protected BaseWebViewActivity getHostActivity() {
		return this.host;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		this.getHostActivity().webviewDidFinishLoading(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		
		this.getHostActivity().webviewDidFailLoading(errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The host's answer is the result. With the default host hook it is always true, so the
		// WebView does not navigate on its own.
		return this.getHostActivity().webviewShouldOverrideUrlLoading(view, url);
	}
}
