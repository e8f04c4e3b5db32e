/*
 * Shows a web-rendered advertisement inside a frame layout. load() builds a hidden WebView once
 * through prepare(), then requests the server base URI with the application id as the "id" query
 * parameter. AdViewClient, attached to that WebView, reveals the ad and reports to the
 * AdViewListener. Settings come either from the (Context, String) constructor or from XML
 * attributes in NAMESPACE, and only the attribute constructors can load automatically on creation.
 * webView, listener, becomeVisibleOnLoad and stayUriPrefix are package-visible so that
 * AdViewClient can read them.
 */
package com.b.a.adview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class AdView extends FrameLayout {

  private static Uri serverBaseUri = Uri.parse("http://adserver.example/ad/");
  private static final String NAMESPACE = "http://adserver.example/apk/res/homeiconad";

  WebView webView;
  AdViewListener listener;

  private String applicationId;
  private boolean loadOnCreate = false;
  /**
   * Read by AdViewClient when a page finishes. It stays false with the (Context, String)
   * constructor, while the XML attribute defaults it to true.
   */
  boolean becomeVisibleOnLoad = false;
  /**
   * URLs starting with this prefix load inside the WebView; AdViewClient hands every other URL to
   * an external activity.
   */
  static String stayUriPrefix = "http://adserver.example/";

  public AdView(Context context, String applicationId) {

    super(context);
    this.applicationId = applicationId;
    setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.WRAP_CONTENT));
  }

  public AdView(Context context, AttributeSet attrs) {

    super(context, attrs);
    this.extractConfigurationsFromAttributeSet(attrs);
    // Skipped in the layout editor so previews make no request. loadOnCreate has already been read
    // from attrs at this point.
    if (loadOnCreate && !this.isInEditMode()) {
      load();
    }
  }

  public AdView(Context context, AttributeSet attrs, int defStyle) {

    super(context, attrs, defStyle);
    this.extractConfigurationsFromAttributeSet(attrs);
    if (loadOnCreate && !this.isInEditMode()) {
      load();
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private WebView createWebView() {

    // Converts 100 dp to pixels for the current density, for example 200 px at a density of 2.0.
    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
      100, this.getContext().getResources().getDisplayMetrics());
    LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT, height);
    WebView webView = new WebView(this.getContext());
    webView.setLayoutParams(webViewLayoutParams);
    webView.setWebViewClient(createWebViewClient());
    webView.setInitialScale(100 * height / 100);
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    WebSettings webSettings = webView.getSettings();
    // JavaScript and DOM storage are on for the ad page, while plugins and zoom controls are off.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setPluginState(WebSettings.PluginState.OFF);
    return webView;
  }

  private WebViewClient createWebViewClient() {

    return new AdViewClient(this, this);
  }

  private void extractConfigurationsFromAttributeSet(AttributeSet attrs) {

    this.applicationId = extractStringFromAttributeSet(attrs, "appId");
    this.becomeVisibleOnLoad = attrs.getAttributeBooleanValue(NAMESPACE,
      "becomeVisibleOnLoad", true);
    this.loadOnCreate = attrs
      .getAttributeBooleanValue(NAMESPACE, "loadOnCreate", false);
  }

  private String extractStringFromAttributeSet(AttributeSet attrs, String name) {

    // A resource reference takes precedence. When there is none (0), the raw attribute text is
    // used, which is null if the attribute is absent.
    int id = attrs.getAttributeResourceValue(NAMESPACE, name, 0);
    if (id != 0) {
      return this.getContext().getString(id);
    }
    else {
      return attrs.getAttributeValue(NAMESPACE, name);
    }
  }

  private void prepare() {

    // Creates the WebView at most once, so repeated load() calls reuse it.
    if (null == this.webView) {
      this.webView = createWebView();
      // Stays invisible until AdViewClient sees a page finish without an error.
      this.webView.setVisibility(View.INVISIBLE);
      this.addView(this.webView);
    }
  }

  public void cancelLoading() {

    if (this.webView != null) {
      this.webView.stopLoading();
    }
  }

  public void load() {

    this.prepare();
    // Rebuilt from the shared static base on every call, so each load repeats the same request for
    // a given id.
    Uri loadUri = serverBaseUri.buildUpon()
      .appendQueryParameter("id", this.applicationId).build();
    webView.loadUrl(loadUri.toString());
  }

  public void setListener(AdViewListener listener) {

    this.listener = listener;
  }
}
