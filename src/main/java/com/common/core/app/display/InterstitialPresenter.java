/*
 * A singleton keeps at most one pending interstitial per ad unit in a map. show takes the pending
 * one out, shows it only when it is ready, and always preloads a replacement. So the first show of
 * a unit shows nothing and only starts the first load. A load that fails, or that never starts,
 * removes its own entry.
 */
package com.common.core.app.display;

import android.app.Activity;

import com.cyrilix.prompt.app.ads.AdmobInterstitialFactory;
import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialLoadListener;
import com.cyrilix.prompt.app.ads.InterstitialShowListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows AdMob interstitials by ad unit id. Each show presents the interstitial loaded for that
 * unit, if one is ready, and starts loading the next one.
 */
public class InterstitialPresenter {
    private static InterstitialPresenter instance = new InterstitialPresenter();

    /**
     * The interstitial loading or loaded for each unit id; a failed load drops its entry.
     */
    private final Map<String, Interstitial> pending = new HashMap<String, Interstitial>();

    public static InterstitialPresenter getInstance() {
        return instance;
    }

    private InterstitialPresenter() {
    }

    /**
     * Returns true when an interstitial was shown; onDismiss then runs when it is closed.
     */
    public boolean show(String adUnitId, Activity activity, final Runnable onDismiss) {
        // Removing it first means each interstitial is used once; one that is still loading is
        // dropped and replaced.
        Interstitial ad = pending.remove(adUnitId);
        boolean shown = false;
        if (ad != null && ad.isReady()) {
            shown = ad.show(activity, new InterstitialShowListener() {
                @Override
                public void onAdDismissed(Interstitial instance) {
                    // onDismiss runs only through this dismissed callback; show itself never calls
                    // it.
                    onDismiss.run();
                }

                @Override
                public void onAdLeftApplication(Interstitial instance) {
                }
            });
        }
        preload(adUnitId, activity);
        return shown;
    }

    private void preload(final String adUnitId, Activity activity) {
        Interstitial next = new AdmobInterstitialFactory(adUnitId).create();
        // When the factory gives no interstitial, the unit keeps no entry.
        if (next == null) {
            return;
        }
        pending.put(adUnitId, next);
        boolean started = next.load(activity, new InterstitialLoadListener() {
            @Override
            public void onAdLoaded(Interstitial instance) {
            }

            @Override
            public void onAdFailed(Interstitial instance) {
                // The identity check stops a late failure of an older load from removing a newer
                // interstitial stored for the same unit.
                if (pending.get(adUnitId) == instance) {
                    pending.remove(adUnitId);
                }
            }
        });
        if (!started) {
            pending.remove(adUnitId);
        }
    }
}
