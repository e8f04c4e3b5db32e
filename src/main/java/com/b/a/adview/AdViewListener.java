/*
 * Callbacks that AdViewClient invokes when an ad loads, fails with a description, or has a link
 * opened.
 */
package com.b.a.adview;

public interface AdViewListener {

  void onAdLoaded(AdView adView);

  void onAdFailed(AdView adView, String description);

  void onAdClicked(AdView adView);
}
