/*
 * Start screen that hosts TopFragment in the main container and sends searches to the browser
 * activity.
 */
package com.app.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;

public class TopActivity extends BaseActivity implements SearchHost {
    @Override
    public void onBackPressed() {
        // Back first tries to show an interstitial; the normal back handling runs only when none
        // is shown.
        if (!new StartupHelper(this).tryShowInterstitial()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is set, which is why the no-title
        // request comes first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.main_container);
        new StartupHelper(this).start();
        TopFragment topFragment = new TopFragment();
        getSupportFragmentManager().beginTransaction().replace(IdResources.fragmentContainer, topFragment).commit();
    }

    @Override
    public void search(Uri query) {
        Intent intent = new Intent();
        intent.setClass(this, ComponentResolver.mapActivity(BrowserActivity.class));
        // A null query starts the browser with no url extra.
        if (query != null) {
            intent.putExtra("url", query.toString());
        }
        startActivity(intent);
    }

    @Override
    public void trackPageView(String pageName, boolean allowed) {
        super.trackPageView(pageName, allowed);
    }
}
