/*
 * Walks from the launched browser through the top screen to the video ad screen, then feeds two
 * rewards straight to that screen's reward listener and checks the balance and the dialog after
 * each one.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.settings.BaseApplication;
import com.melvinor.ids.IdResources;

import info.solrizo.vid.android.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WatchVideoAdTest {
    @Test
    public void eachWatchedVideoRaisesTheBalanceByThePointsThatItsMessageTells() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Activity browser = AppStart.launch();
        browser.findViewById(IdResources.titlebarTop).performClick();
        Activity top = AppStart.open(shadowOf(browser).getNextStartedActivity());
        top.findViewById(IdResources.top_hide_ad).performClick();
        WatchVideoAdActivity video = (WatchVideoAdActivity) AppStart.open(shadowOf(top).getNextStartedActivity());
        // The balance is read only once; each round's expectation is counted from this value.
        long before = app.getPointManagerWrapper().getPoints();

        for (int watched = 1; watched <= 2; watched++) {
            // the ad service hands the reward of a video watched to the end to the screen's listener
            new VideoAdRewardListener(video).onReward(20);
            // The listener is given 20, but the balance must grow by 5 per video: starting at 100,
            // the rounds expect 105 and then 110.
            long now = before + 5 * watched;
            assertEquals(now, app.getPointManagerWrapper().getPoints());
            // Reads the newest dialog, so each round checks the message of its own reward.
            assertEquals("5 points added. You now have " + now + " points.",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }
}
