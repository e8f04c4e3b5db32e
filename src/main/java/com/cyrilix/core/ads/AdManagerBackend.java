/*
 * Declares the lifecycle callbacks an ad backend receives for each activity that shows ads; every
 * call names its activity, so one backend can serve several activities at once.
 */
package com.cyrilix.core.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Receives the lifecycle of each activity that shows ads, as the AdManager hands it on.
 */
public interface AdManagerBackend {
    void onStart(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration config);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
