/*
 * Tests the exit guard when no ad is available. The primary source is an interstitial factory
 * built with an empty unit id, and the fallback is a counting source that always returns null. The
 * test checks that preload asks the fallback, that handleExit shows the confirmation dialog, and
 * that cancelling keeps the activity open and preloads again while confirming finishes it.
 */
package com.b.a.a.exitguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyrilix.prompt.app.ads.AdmobInterstitialFactory;
import com.melvinor.ids.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExitGuardTest {
    /**
     * Counts every request so the test can tell when the guard preloads. Always returning null
     * means no ad is ever ready.
     */
    private static class CountingSource implements AdSource {
        int asked;

        public ExitAd getAd() {
            asked++;
            return null;
        }
    }

    @Test
    public void withNoAdReadyTheDialogExitsOrCancelsAndPreloadsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountingSource fallback = new CountingSource();
        ExitGuard guard = ExitGuard.getInstance();
        // The guard is a single shared instance, so ads left over from an earlier test are cleared
        // before setup.
        guard.primaryAd = null;
        guard.fallbackAd = null;
        // No exit unit id: the interstitial source has no ad to give.
        guard.setup(activity, new WrappedAdSource(new AdmobInterstitialFactory("")), fallback);
        guard.preload();
        // One preload asks the fallback exactly once.
        assertEquals(1, fallback.asked);

        guard.handleExit(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(StringIds.exitad_confirm_message),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the main looper lets the cancel handling finish. It preloads again, so the count
        // reaches 2, and the activity stays open.
        ShadowLooper.idleMainLooper();
        assertEquals(2, fallback.asked);
        assertFalse(activity.isFinishing());

        guard.handleExit(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the second dialog with the positive button finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
