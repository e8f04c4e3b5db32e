/*
 * Shows one URI in the base class's web view, inside a layout chosen by an intent extra. The
 * layout's placeholder view is swapped for that web view, keeping its layout params and first
 * position, and a progress bar tracks loading. The action and cancel buttons end the activity with
 * RESULT_ACTION plus the view id, or with RESULT_CANCELED. Each lifecycle callback also reports
 * its own code to the service registry.
 */
package com.app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.app.settings.ads.AdColonyHelper;

public class WebViewActivity extends BaseWebViewActivity {
    public static final String EXTRA_LAYOUT_RESOURCE_ID = "layoutResId";
    public static final String EXTRA_RESULT_ACTION_ID = "actionId";
    /**
     * Equal in value to Activity.RESULT_FIRST_USER, so it stays distinct from RESULT_OK and
     * RESULT_CANCELED.
     */
    public static final int RESULT_ACTION = 1;
    ProgressBar webviewProgressBar;

    public static Intent newIntent(Context context, Uri uri) {
        return newIntent(context, uri, LayoutIds.webview);
    }

    public static Intent newIntent(Context context, Uri uri, int layoutResId) {
        Intent intent = new Intent(context, ComponentResolver.mapActivity(WebViewActivity.class));
        intent.setData(uri);
        intent.putExtra(EXTRA_LAYOUT_RESOURCE_ID, layoutResId);
        return intent;
    }

    protected int getLayoutResId() {
        // A missing intent, a missing extra or an extra of 0 all fall back to the default webview
        // layout. 0 works as the marker because Android resource ids are nonzero.
        int layoutResId = 0;
        Intent intent = getIntent();
        if (intent != null) {
            layoutResId = intent.getIntExtra(EXTRA_LAYOUT_RESOURCE_ID, 0);
        }
        if (layoutResId == 0) {
            layoutResId = LayoutIds.webview;
        }
        return layoutResId;
    }

    protected void onActionButtonPressed(int id) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_ACTION_ID, id);
        setResult(RESULT_ACTION, intent);
        finish();
    }

    /**
     * The clicked view's id becomes the result action id.
     */
    public void onActionButtonPressed(View v) {
        onActionButtonPressed(v.getId());
    }

    public void onCancelButtonPressed(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without a data URI there is nothing to load, so the activity finishes before any layout
        // is set. The return keeps the rest of onCreate from running.
        if (intent == null || intent.getData() == null) {
            finish();
            return;
        }
        setContentView(getLayoutResId());
        this.webviewProgressBar = (ProgressBar) findViewById(IdResources.webviewProgressBar);
        getWebView().setWebChromeClient(new WebViewProgressClient(this));
        View webview = findViewById(IdResources.webview);
        // The placeholder is removed and the web view is added at index 0 with the placeholder's
        // layout params. That way the chosen layout decides its size and position.
        ViewGroup parent_view = (ViewGroup) webview.getParent();
        parent_view.removeView(webview);
        parent_view.addView(getWebView(), 0, webview.getLayoutParams());
        getWebView().loadUrl(intent.getData().toString());
        ServiceRegistry.getInstance().onAction(this, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceRegistry.getInstance().onAction(this, 2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ServiceRegistry.getInstance().onAction(this, 6);
        AdColonyHelper.pause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServiceRegistry.getInstance().onAction(this, 5);
        // Progress is reset and the bar made visible on each resume; the client hides it again at
        // 100.
        this.webviewProgressBar.setProgress(0);
        this.webviewProgressBar.setVisibility(View.VISIBLE);
        AdColonyHelper.resume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ServiceRegistry.getInstance().onAction(this, 3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ServiceRegistry.getInstance().onAction(this, 4);
    }
}
