/*
 * Fans each activity lifecycle callback out to a list of ad backends, in the order they were
 * added, so several backends act as one AdManagerBackend. onEvent reaches only members that also
 * implement AdEventListener. AdApplication builds one with the banner backend first and the bead
 * backends after it. Duplicates are kept, so a backend added twice receives every call twice.
 */
package com.cyrilix.prompt;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cyrilix.core.ads.AdEventInfo;
import com.cyrilix.core.ads.AdEventListener;
import com.cyrilix.core.ads.AdManagerBackend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CompositeAdManager implements AdEventListener, AdManagerBackend {
    
    /**
     * Raw list of AdManagerBackend instances; addAdManagers accepts any Collection, so every
     * element must be a backend or the casts in the lifecycle methods throw ClassCastException.
     */
    private List adManagers = new ArrayList();
    
    public CompositeAdManager() {
    }
    
    /**
     * Elements are added in array index order, which fixes their call order.
     */
    public CompositeAdManager(AdManagerBackend[] adManagers) {
        for (AdManagerBackend adManager : adManagers) {
            addAdManager(adManager);
        }
    }

    @Override
    public void onStart(Activity activity) {
        // Backends must not add managers from inside a callback: the ArrayList iterator is
        // fail-fast and would throw ConcurrentModificationException.
        Iterator it = adManagers.iterator();
        while (it.hasNext()) {
            ((AdManagerBackend)it.next()).onStart(activity);
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {
        Iterator it = adManagers.iterator();
        while (it.hasNext()) {
            ((AdManagerBackend)it.next()).onConfigurationChanged(activity, config);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Iterator it = adManagers.iterator();
        while (it.hasNext()) {
            ((AdManagerBackend)it.next()).onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onEvent(AdEventInfo info) {
        Iterator it = adManagers.iterator();
        while (it.hasNext()) {
            Object adManager = it.next();
            // Members that do not listen for events are skipped rather than cast.
            if (adManager instanceof AdEventListener) {
                ((AdEventListener)adManager).onEvent(info);
            }
        }
    }
    
    public void addAdManager(AdManagerBackend adManager) {
        adManagers.add(adManager);
    }
    
    public void addAdManagers(Collection adManagers) {
        // Appends in the collection's iteration order after the existing members; a null
        // collection throws NullPointerException.
        this.adManagers.addAll(adManagers);
    }

    @Override
    public void onResume(Activity activity) {
        Iterator it = adManagers.iterator();
        // An exception from one backend ends the loop, so the backends after it miss this call.
        while (it.hasNext()) {
            ((AdManagerBackend)it.next()).onResume(activity);
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Iterator it = adManagers.iterator();
        while (it.hasNext()) {
            ((AdManagerBackend)it.next()).onSaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onPause(Activity activity) {
        Iterator it = adManagers.iterator();
        while (it.hasNext()) {
            ((AdManagerBackend)it.next()).onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        Iterator it = adManagers.iterator();
        while (it.hasNext()) {
            ((AdManagerBackend)it.next()).onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        Iterator it = adManagers.iterator();
        while (it.hasNext()) {
            ((AdManagerBackend)it.next()).onDestroy(activity);
        }
    }

}
