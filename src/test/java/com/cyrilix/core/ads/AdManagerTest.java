/*
 * Checks that AdManager passes activity lifecycle calls to its backend and ad-ticker calls to its
 * ticker, and that no banner is requested while ads are switched off. The first test uses one
 * Recorder in both roles, so its single list shows the order of calls across both. The second test
 * wires a real banner backend and watches the Flurry listener for the banner space. Only a request
 * made while ads are enabled brings an answer back to the watcher.
 */
package com.cyrilix.core.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.b.a.a.flurrybanner.FlurryManager;
import com.cyrilix.prompt.BannerAdUtil;
import com.cyrilix.prompt.BannerSettings;
import com.cyrilix.prompt.CompositeAdManager;
import com.flurry.android.FlurryAdListener;
import com.melvinor.ids.IdResources;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Plays both the backend, through BaseAdAdapter, and the native ticker, through
     * NativeAdBackend. Ticker calls are logged with a "ticker " prefix so the two roles can be
     * told apart in the one list.
     */
    private static class Recorder extends BaseAdAdapter implements NativeAdBackend {
        final List<String> calls = new ArrayList<String>();

        @Override public void onResume(Activity activity) { calls.add("resume"); }
        @Override public void onPause(Activity activity) { calls.add("pause"); }
        @Override public void release(Activity activity) { calls.add("release"); }
        public void show(Activity activity, ViewGroup group) { calls.add("ticker show"); }
        public void hide(Activity activity, ViewGroup group) { calls.add("ticker hide"); }
        public void pause(Activity activity, ViewGroup group) { calls.add("ticker pause"); }
        public void resume(Activity activity, ViewGroup group) { calls.add("ticker resume"); }
    }

    /**
     * Ignores the event it is asked about and answers with the enabled flag, so the test can turn
     * ads on and off between calls.
     */
    private static class Switch implements AdEventInfo {
        boolean enabled;

        public boolean isAdvertisementEnabled(Object event) {
            return enabled;
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void forwardsTheLifecycleToTheBackendAndTheTickerToTheTicker() {
        Recorder recorder = new Recorder();
        AdManager manager = AdManager.getInstance();
        // Putting the Recorder inside a CompositeAdManager checks that calls get through the
        // composite, not only to a bare backend.
        manager.setBackend(new CompositeAdManager(new AdManagerBackend[]{recorder}));
        manager.setAdTicker(recorder);
        ViewGroup container = new FrameLayout(activity);

        manager.onResume(activity);
        manager.startAdTicker(activity, container);
        manager.pauseAdTicker(activity, container);
        manager.resumeAdTicker(activity, container);
        manager.onPause(activity);
        manager.stopAdTicker(activity, container);
        manager.onDestroy(activity);

        // Shows the mapping: onResume to resume, startAdTicker to show, stopAdTicker to hide,
        // onPause to pause and onDestroy to release, each in the order it was called.
        assertEquals(List.of("resume", "ticker show", "ticker pause", "ticker resume", "pause",
                "ticker hide", "release"), recorder.calls);
    }

    @Test
    public void noBannerIsRequestedWhileAdsAreOff() {
        FrameLayout container = new FrameLayout(activity);
        // The container's id must match settings.containerId so the banner backend can find its
        // host view in the activity.
        container.setId(IdResources.adViewContainer);
        activity.setContentView(container);
        // Initialized with the same key as settings.flurryKey before the backend is created.
        FlurryManager.getInstance().initialize("flurry-key");
        BannerSettings settings = new BannerSettings();
        settings.flurryKey = "flurry-key";
        settings.flurryAdSpace = "banner-space";
        settings.containerId = IdResources.adViewContainer;
        AdManager manager = AdManager.getInstance();
        manager.setBackend(BannerAdUtil.createBannerAd(activity, settings));
        Switch ads = new Switch();
        manager.setEventInfo(ads);
        final List<String> answered = new ArrayList<String>();
        FlurryAdListener watcher = new FlurryAdListener() {
            @Override
            public void onAdFailed(String adSpace) {
                answered.add(adSpace);
            }
        };

        // The answer to a banner request comes later, through the manager, to the listener of
        // its ad space: the watcher takes that place.
        manager.onResume(activity);
        FlurryManager.getInstance().registerListener("banner-space", watcher);
        ShadowLooper.idleMainLooper();
        // Ads are off, so no answer arrives, which means no request was made.
        assertTrue(answered.isEmpty());

        // The same steps with ads on must now bring an answer for "banner-space". The test takes
        // the onAdFailed callback as proof that a request went out.
        ads.enabled = true;
        manager.onResume(activity);
        FlurryManager.getInstance().registerListener("banner-space", watcher);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("banner-space"), answered);
    }
}
