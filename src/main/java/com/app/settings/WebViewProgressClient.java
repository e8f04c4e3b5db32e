package com.app.settings;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that copies page load progress into the activity's progress bar. It relies on
 * onCreate having found that bar before loading starts.
 */
class WebViewProgressClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.activity.webviewProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            // At 100 percent the bar is hidden.
            this.activity.webviewProgressBar.setVisibility(View.GONE);
        }
    }
}
