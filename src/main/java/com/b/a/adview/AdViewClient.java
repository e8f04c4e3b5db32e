/*
 * Bridges WebView page events to the owning AdView and its listener. onReceivedError records the
 * first error code, and the next onPageFinished uses it to keep the ad hidden, then resets it so
 * the next load starts clean. Links outside AdView.stayUriPrefix open in an external browsable
 * activity instead of the WebView.
 */
package com.b.a.adview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdViewClient extends WebViewClient {

  final AdView adView;
  final AdView outer;
  private int errorCode;

  AdViewClient(AdView adView, AdView self) {

    super();
    this.adView = adView;
    this.outer = self;
    this.errorCode = 0;
  }

  @Override
  public void onPageFinished(WebView webView, String url) {

    // An errorCode of 0 means no error since the last finish; only then is the ad shown and
    // onAdLoaded fired.
    if (errorCode == 0) {
      this.adView.webView.setVisibility(View.VISIBLE);
      if (this.adView.becomeVisibleOnLoad) {
        adView.setVisibility(View.VISIBLE);
      }
      if (adView.listener != null) {
        adView.listener.onAdLoaded(outer);
      }
    }
    errorCode = 0;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description,
    String failingUrl) {

    // Keeps the first error until the page finishes. Later errors still notify the listener.
    if (this.errorCode == 0) {
      this.errorCode = errorCode;
    }
    if (adView.listener != null) {
      adView.listener.onAdFailed(outer, description);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {

    if (url.startsWith(AdView.stayUriPrefix)) {
      return false;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    try {
      this.adView.getContext().startActivity(intent);
      if (adView.listener != null) {
        adView.listener.onAdClicked(outer);
      }
    }
    catch (ActivityNotFoundException e) {

    }
    // Outside URLs always return true, so the WebView never navigates to them, even if no activity
    // could take the intent. onAdClicked fires only after startActivity succeeds.
    return true;
  }
}
