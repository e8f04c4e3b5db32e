/*
 * Tests how AdTask reports to its listener. A failed load must produce exactly one failure event.
 * A loaded image must be shown in a dialog whose close button dismisses it. Events records each
 * callback as a string, so the order of received, presented and dismissed can be compared in one
 * assertion. The image test gives AdTask a request factory that answers at once, and then applies
 * the registered transition to show the dialog.
 */
package com.b.a.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.app.core.transition.ImageRequest;
import com.app.core.transition.ImageRequestCallback;
import com.app.core.transition.ImageRequestFactory;
import com.b.a.transition.ad.AdLoader;
import com.b.a.transition.ad.AdNetwork;
import com.b.a.transition.ad.TransitionRegistry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdTaskTest {
    private static class Events implements AdTaskListener {
        final List<String> seen = new ArrayList<String>();

        public void onReceiveAd(AdTask ad) { seen.add("received"); }
        public void onPresentScreen(AdTask ad) { seen.add("presented"); }
        public void onLeaveApplication(AdTask ad) { seen.add("left"); }
        public void onFailedToReceiveAd(AdTask ad, AdError error) { seen.add("failed: " + error.getMessage()); }
        public void onDismissScreen(AdTask ad) { seen.add("dismissed"); }
    }

    /**
     * JUnit makes a new test instance for each test, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aFailedRequestIsReported() {
        Events events = new Events();
        AdTask task = new AdTask(activity);
        task.setAdListener(events);

        // The ad server's stand-in has no ad to give.
        task.loadAd(AdLoader.createLoader(activity, AdNetwork.Middleflip));
        // Drains the main looper so any callback queued there has run before the events are
        // counted.
        ShadowLooper.idleMainLooper();

        // Exactly one event is seen: the failure, with no "received" before it.
        assertEquals(1, events.seen.size());
        assertTrue(events.seen.get(0).startsWith("failed: "));
    }

    @Test
    public void aLoadedImageIsShownAndTheCloseButtonDismissesIt() {
        final Drawable picture = new ColorDrawable(Color.RED);
        final ImageSource image = new ImageSource() {
            public Uri getUri() { return Uri.parse("http://shop.example/offer"); }
            public Drawable getDrawable() { return picture; }
        };
        Events events = new Events();
        AdTask task = new AdTask(activity);
        task.setAdListener(events);

        task.loadAd(new ImageRequestFactory() {
            public ImageRequest createRequest() {
                return new ImageRequest() {
                    // Calls back synchronously with the image, so the ad already counts as
                    // received inside loadAd.
                    public void start(ImageRequestCallback callback) {
                        callback.onImageLoaded(this, image);
                    }

                    // start finishes at once, so there is never anything pending to cancel.
                    public void cancel() {
                    }
                };
            }
        });
        // The dialog and the "presented" event appear only once the transition is applied, not
        // during loadAd.
        TransitionRegistry.applyTransition(AdNetwork.Middleflip, task);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<View> views = new ArrayList<View>();
        // Walks the whole decor view tree. The ImageButton check comes first because ImageButton
        // is itself an ImageView, which keeps the close button out of the drawable check.
        collect(dialog.getWindow().getDecorView(), views);
        ImageButton close = null;
        for (View view : views) {
            if (view instanceof ImageButton) {
                close = (ImageButton) view;
            } else if (view instanceof ImageView) {
                assertSame(picture, ((ImageView) view).getDrawable());
            }
        }
        assertEquals(List.of("received", "presented"), events.seen);

        close.performClick();
        // Advances the main looper by a second so a delayed dismissal has time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(dialog.isShowing());
        assertEquals(List.of("received", "presented", "dismissed"), events.seen);
    }

    /**
     * Collects views depth-first, adding each parent before its children.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }
}
