/*
 * Hosts one full-screen WebView and routes its callbacks to overridable hooks. onCreate requests
 * the progress window feature before setContentView, sets up cookie syncing, then builds the view
 * through createWebView. That view's clients come from webChromeClient and webViewClient, by
 * default ProgressChromeClient and PageViewClient. Those clients call webviewDidFinishLoading,
 * webviewDidFailLoading and webviewShouldOverrideUrlLoading here. Back presses step through
 * WebView history unless goesBackOnBackPressed is false, in which case the activity finishes.
 */
package com.app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockActivity;

public class BaseWebViewActivity extends SherlockActivity {
    /**
     * Build.VERSION.SDK is the API level as a string. It is parsed once and gates the legacy
     * back-key handling in onKeyDown.
     */
    static final int APILevel = Integer.parseInt(Build.VERSION.SDK);
    private WebView webview;
    /**
     * True by default: back walks the WebView history first, and leaves only when there is none.
     */
    private boolean goesBackOnBackPressed = true;
    
    /**
     * Subclasses may override this to change settings. It calls webChromeClient and webViewClient,
     * so overrides of those take effect here.
     */
    protected WebView createWebView() {
        WebView webview = new WebView(this);
        final WebSettings settings = webview.getSettings(); 
        settings.setJavaScriptEnabled(true);
        settings.setPluginsEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        
        webview.setWebChromeClient(this.webChromeClient());
        webview.setWebViewClient(this.webViewClient());
        
        return webview;
    }
    
    protected WebChromeClient defaultWebChromeClient() {
    	return new ProgressChromeClient(this);
    }
    
    protected WebViewClient defaultWebViewClient() {
    	return new PageViewClient(this);
    }
    
    /**
     * webView and getWebView return the same field, which stays null until onCreate has run.
     */
    public String getCurrentUrl() { return webView().getUrl(); }
    public WebView getWebView() { return this.webview; } 
    
    /**
     * With history, goes one page back. On the first page it calls goBackOutOfActivity, which
     * finishes the activity by default.
     */
    protected void goBack() {
    	if (this.getWebView().canGoBack()) {
    		this.getWebView().goBack();
    	} else {
    		goBackOutOfActivity();
    	}
    }
    
    protected void goBackOutOfActivity() {
    	this.finish();
    }

    public boolean goesBackOnBackPressed() {
    	return this.goesBackOnBackPressed;
    }
    public void loadUrl(String url) {
    	webView().loadUrl(url);
    }
    
    @Override
    public void onBackPressed() {
    	if (goesBackOnBackPressed()) {
    		goBack();
    	} else {
    		goBackOutOfActivity();
    	}
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        // requestWindowFeature must run before setContentView, so this step has to stay ahead of
        // it.
        requestWindowFeatures();
        
        // createInstance must come before the getInstance calls in onPause and onResume.
        CookieSyncManager.createInstance(this);
        
        this.webview = this.createWebView();
        
        setContentView(this.webview);
	}
    
    /**
     * This method captures the back button press
     * to allow going back to previous pages within
     * the WebView
     */
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is handled here only on API levels below 5, and only for the first key event
    	// (repeat count 0), so holding the key does not step back repeatedly. On later levels the
    	// default onKeyDown leads to onBackPressed instead.
    	final boolean ret;
        if ((keyCode == KeyEvent.KEYCODE_BACK) 
                && (APILevel < 5)
                && (event.getRepeatCount() == 0)) {
        	if (goesBackOnBackPressed()) {
        		this.goBack();
        	} else {
        		this.goBackOutOfActivity();
        	}
        	ret = true;
        } else {
        	ret = super.onKeyDown(keyCode, event);
        }
        
        return ret;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
      }
  
      @Override
    protected void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
      }
      
	/**
	 * Opens the URI in another app that can browse it. Returns false, instead of throwing, when no
	 * activity handles the intent.
	 */
	protected boolean openUriInBrowserApp(Uri uri) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		boolean ret = true;
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ret = false;
		}
		return ret;
	}
    
	protected boolean openUriInBrowserApp(String uri) {
		return openUriInBrowserApp(Uri.parse(uri));
	}
	
	/**
	 * Called from onCreate before setContentView. The progress feature lets the setProgress calls
	 * from ProgressChromeClient show in the window.
	 */
	protected void requestWindowFeatures() {
		// 上部にプログレスバー
		requestWindowFeature(Window.FEATURE_PROGRESS);
	}
    
    public void setGoesBackOnBackPressed(boolean value) {
    	this.goesBackOnBackPressed = value;
    }
    
    protected WebChromeClient webChromeClient() { 
    	return defaultWebChromeClient();
    }
    
    public WebView webView() { return this.webview; }
    
    protected WebViewClient webViewClient() {
    	return defaultWebViewClient();
    }

    /**
     * Hook called by PageViewClient after a load error; empty by default.
     */
    protected void webviewDidFailLoading(int errorCode, String description, String failingUrl) {
    }
    
    /**
     * Hook called by PageViewClient when a page finishes; empty by default.
     */
    protected void webviewDidFinishLoading(String url) {
    }
    
    /**
     * Always returns true, so the WebView never navigates by itself. A market-scheme URI is handed
     * to an outside app through openUriInBrowserApp. Every other URL is loaded again through
     * loadUrl in this WebView.
     */
    protected boolean webviewShouldOverrideUrlLoading(WebView view, String url) {
    	// マーケットのURLの場合
    	final Uri uri = Uri.parse(url);
    	if ("market".equals(uri.getScheme())) {
    		
    		openUriInBrowserApp(uri);
    	}
    	else {
    		// 通常のURLであればそのまま戻り値true でwebview内でブラウジング
    		getWebView().loadUrl(url);
    	}
    	return true;
    }
}
