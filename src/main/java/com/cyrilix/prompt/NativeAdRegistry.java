/*
 * Keeps native ad backends, each with the view group id it was registered under, and acts as one
 * NativeAdBackend. show, hide, pause and resume wrap the call in a ViewGroupAction.
 * notifyAdsForGroup then applies it to every ad whose id matches the given group's id. onEvent
 * reaches every registered ad that also listens for events.
 */
package com.cyrilix.prompt;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyrilix.core.ads.AdEventInfo;
import com.cyrilix.core.ads.AdEventListener;
import com.cyrilix.core.ads.NativeAdBackend;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NativeAdRegistry implements AdEventListener, NativeAdBackend {
    
    /**
     * Keyed by the ad itself, so registering the same ad again replaces its group id instead of
     * adding a second entry.
     */
    private Map viewGroupAds = new HashMap();

    private void notifyAdsForGroup(ViewGroup group, ViewGroupAction action) {
        // A null group matches ads registered with id 0.
        int groupId = (group == null ? 0 : group.getId());
        // Matching ads are visited in HashMap order, which need not be registration order.
        Iterator it = viewGroupAds.values().iterator();
        while (it.hasNext()) {
            RegisteredAd entry = (RegisteredAd)it.next();
            // With ads registered under ids 7 and 0, a group whose id is 7 reaches only the first,
            // and a null group reaches only the second.
            if (entry.groupId == groupId) {
                action.apply(entry.ad);
            }
        }
    }

    @Override
    public void show(final Activity activity, final ViewGroup group) {
        notifyAdsForGroup(group, new ShowNativeAd(this, activity, group));
    }

    @Override
    public void onEvent(AdEventInfo info) {
        Iterator it = viewGroupAds.keySet().iterator();
        while (it.hasNext()) {
            Object ad = it.next();
            if (ad instanceof AdEventListener) {
                ((AdEventListener)ad).onEvent(info);
            }
        }
    }
    
    public void registerAd(NativeAdBackend ad, int groupId) {
        viewGroupAds.put(ad, new RegisteredAd(ad, groupId));
    }

    @Override
    public void hide(Activity activity, ViewGroup group) {
        notifyAdsForGroup(group, new HideNativeAd(this, activity, group));
    }

    @Override
    public void pause(Activity activity, ViewGroup group) {
        notifyAdsForGroup(group, new PauseNativeAd(this, activity, group));
    }

    @Override
    public void resume(Activity activity, ViewGroup group) {
        notifyAdsForGroup(group, new ResumeNativeAd(this, activity, group));
    }

}
