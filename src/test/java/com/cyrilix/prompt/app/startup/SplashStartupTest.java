/*
 * Runs the app's SplashActivity through TestSplash, which swaps in an interstitial the test
 * controls and, if asked, a splash bead presenter. It checks the consent prompt, that the first
 * launch shows no ad, and the timings: the main screen after 2 s with no ad, a ready ad shown at 1
 * s, and a 5 s time-out. Times are counted from TestSplash.createdAt, and the main looper is
 * advanced to exact offsets. Before each test the "acclog" and "FirstLauchRecorder" preferences
 * are cleared, so a launch counts as the first one with no consent given unless the test records
 * otherwise.
 */
package com.cyrilix.prompt.app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.b.a.a.e.splash.SplashAdPresenter;
import com.b.a.a.e.splash.SplashPresenter;
import com.cyrilix.prompt.AcceptLogStore;
import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialFactory;
import com.cyrilix.prompt.app.ads.InterstitialLoadListener;
import com.cyrilix.prompt.app.ads.InterstitialShowListener;
import com.cyrilix.prompt.bead.BeadFactory;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashStartupTest {
    /** An ad that loads and closes when the test says so. */
    static class TestInterstitial implements Interstitial {
        InterstitialLoadListener loadListener;
        InterstitialShowListener shownTo;
        boolean ready;

        public void cancel() {
        }

        public boolean load(Activity activity, InterstitialLoadListener listener) {
            loadListener = listener;
            return true;
        }

        public boolean show(Activity activity, InterstitialShowListener listener) {
            if (ready) {
                shownTo = listener;
            }
            return ready;
        }

        public boolean isReady() {
            return ready;
        }

        void arrive() {
            ready = true;
            loadListener.onAdLoaded(this);
        }
    }

    /** The app's own splash, with an ad that the test controls. */
    public static class TestSplash extends info.solrizo.vid.android.SplashActivity {
        static TestInterstitial interstitial;
        static boolean withSplashBead;
        static long createdAt;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Taken before super.onCreate so that every offset the tests use counts from the very
            // start of creation.
            createdAt = SystemClock.uptimeMillis();
            if (withSplashBead) {
                // The bead is requested before super.onCreate, so the request already exists when
                // buildSplashAdPresenter runs during setup.
                BeadFactory.getOptionalAdapter().requestBead("splash-test", this, "sid");
            }
            super.onCreate(savedInstanceState);
        }

        @Override
        protected InterstitialFactory buildInterstitialAdFactory() {
            return new InterstitialFactory() {
                public Interstitial create() {
                    return interstitial;
                }
            };
        }

        @Override
        protected SplashPresenter buildSplashAdPresenter() {
            // Uses the bead presenter only when the bead is on and the splash would show an ad at
            // all. On a first launch, or without consent, it falls back to the default presenter.
            if (withSplashBead && shouldPresentAdvertisement()) {
                return new SplashAdPresenter(this, interstitial, "splash-test", true,
                        new StartMainActivityCallback(this));
            }
            return super.buildSplashAdPresenter();
        }
    }

    private TestInterstitial interstitial;

    @Before
    public void start() {
        ShadowAlertDialog.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("acclog", 0).edit().clear().commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstLauchRecorder", 0).edit()
                .clear().commit();
        interstitial = new TestInterstitial();
        TestSplash.interstitial = interstitial;
        TestSplash.withSplashBead = false;
        BeadFactory.setEnabled(true);
    }

    private static TestSplash launch() {
        return Robolectric.buildActivity(TestSplash.class).setup().get();
    }

    /** Runs the main looper until the given time after the splash was created. */
    private static void idleUntil(long ms) {
        // Idles only the time still left. For example, with createdAt 100, now 150 and ms 1000, it
        // idles 950 ms to reach 1100. Calls with growing ms therefore step forward through the
        // same timeline.
        long now = SystemClock.uptimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TestSplash.createdAt + ms - now));
    }

    /**
     * Clicks, then runs the looper so the click's posted work happens. It then resets the shadow
     * dialogs so the next launch's prompt, or its absence, can be checked on its own.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.reset();
    }

    private static void assertMainScreenStarted(TestSplash splash) {
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertNotNull("main screen started", started);
        assertEquals(info.solrizo.vid.android.MainActivity.class.getName(),
                started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theConsentPromptIsAskedUntilAcceptedAndTheFirstLaunchHasNoAd() {
        AcceptLogStore consent = new AcceptLogStore(RuntimeEnvironment.getApplication());
        TestSplash splash = launch();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertNotNull("splash image", content.getChildAt(0).getBackground());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Declining leaves consent unset but does not block startup. The main screen still comes
        // at exactly 2000 ms.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(consent.isFlagSet());
        idleUntil(1999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(2000);
        assertMainScreenStarted(splash);
        assertNull("no ad asked for on the first launch", interstitial.loadListener);

        // Consent was declined, so the next launch prompts again, and accepting sets the flag.
        launch();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(consent.isFlagSet());

        launch();
        assertNull("accepted: no prompt", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aReadyInterstitialShowsAfterOneSecondAndTheMainScreenComesWhenItCloses() {
        // Recording a launch first makes this launch not the first one, and with consent already
        // set the splash asks for an ad.
        new SharedPreferencesLaunchRecorder(RuntimeEnvironment.getApplication()).recordLaunch();
        new AcceptLogStore(RuntimeEnvironment.getApplication()).setFlag(true);
        TestSplash splash = launch();
        // The ad is ready at once but held back until the 1000 ms mark.
        interstitial.arrive();
        idleUntil(999);
        assertNull(interstitial.shownTo);
        idleUntil(1000);
        assertNotNull(interstitial.shownTo);
        // Even long after the time-out, the main screen waits while the ad is on screen. Only its
        // dismissal starts the main screen.
        idleUntil(10000);
        assertNull("the ad is on screen", shadowOf(splash).getNextStartedActivity());
        interstitial.shownTo.onAdDismissed(interstitial);
        assertMainScreenStarted(splash);
    }

    @Test
    public void anInterstitialThatNeverLoadsTimesOutAfterFiveSeconds() {
        new SharedPreferencesLaunchRecorder(RuntimeEnvironment.getApplication()).recordLaunch();
        new AcceptLogStore(RuntimeEnvironment.getApplication()).setFlag(true);
        TestSplash splash = launch();
        // The ad was asked for at launch, but it never arrives, so only the 5000 ms time-out moves
        // on.
        assertNotNull(interstitial.loadListener);
        idleUntil(4999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(5000);
        assertMainScreenStarted(splash);
    }

    @Test
    public void theSplashBeadGoesFirstAndTheInterstitialStandsInAtTheTimeOut() {
        new SharedPreferencesLaunchRecorder(RuntimeEnvironment.getApplication()).recordLaunch();
        new AcceptLogStore(RuntimeEnvironment.getApplication()).setFlag(true);
        TestSplash.withSplashBead = true;
        // The bead (which never has an ad here) keeps the splash waiting after the interstitial
        // fails, until the time-out.
        TestSplash splash = launch();
        interstitial.loadListener.onAdFailed(interstitial);
        idleUntil(4999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(5000);
        assertMainScreenStarted(splash);

        // A fresh interstitial is used, because the old one holds the first run's listener and
        // state.
        interstitial = new TestInterstitial();
        TestSplash.interstitial = interstitial;
        splash = launch();
        // This ad is ready at once, but the bead presenter waits until the time-out and then lets
        // the interstitial stand in, as long as it is ready.
        interstitial.arrive();
        idleUntil(4999);
        assertNull("the bead is tried first", interstitial.shownTo);
        idleUntil(5000);
        assertNotNull(interstitial.shownTo);
        assertNull(shadowOf(splash).getNextStartedActivity());
        interstitial.shownTo.onAdDismissed(interstitial);
        assertMainScreenStarted(splash);
    }
}
