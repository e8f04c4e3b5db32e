/*
 * Checks that a notification check answered with HTTP 500 does not block later ones. The scheduler
 * fetches spec.json under its tag, and after the failure it stops being due, so later ticks can
 * start another request.
 */
package com.app.settings;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class PullNotificationSchedulerTest {
    @Test
    public void aFailedCheckLetsALaterOneRun() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String tag = app.getPackageName() + ".localnotice2nd";
        AtomicInteger requests = new AtomicInteger();
        LocalSites.reset();
        LocalSites.serve("/notification/android/" + tag + "/spec.json", exchange -> {
            requests.incrementAndGet();
            LocalSites.reply(exchange, 500, "text/plain", "down".getBytes());
        });
        // Two ticks come before each wait; a request count of 2 at the end shows the failed first
        // check did not stop the second.
        PullNotificationScheduler scheduler = new PullNotificationScheduler(app, 2, tag);
        scheduler.tick(app);
        scheduler.tick(app);
        LocalSites.idleUntil(() -> !scheduler.isDue());

        scheduler.tick(app);
        scheduler.tick(app);
        LocalSites.idleUntil(() -> requests.get() == 2);
    }
}
