/*
 * Gives every lifecycle callback an empty body, so a subclass overrides only the ones its ad
 * needs; the one behaviour it adds is that destroying an activity frees that activity's ad through
 * release.
 */
package com.cyrilix.core.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Backend that shows no ad; subclasses override what they need. onDestroy calls release.
 */
public class BaseAdAdapter implements AdManagerBackend {

    /**
     * Frees what this backend holds for the activity; nothing here.
     */
    public void release(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // A subclass that overrides onDestroy without calling super skips this release and must do
        // its cleanup there itself.
        release(activity);
    }
}
