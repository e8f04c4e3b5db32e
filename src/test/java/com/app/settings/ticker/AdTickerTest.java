/*
 * Tests the ad ticker end to end against a local feed. The ticker is shown for a slot id supplied
 * through wrapped resources and started inside a container. A connectivity broadcast brings it
 * online, and it must then load the feed's first ad and rotate to the second before stopping
 * removes its view. The feed handler picks its reply from the query string, so what the ticker
 * sends as sid and aid decides which ad comes back.
 */
package com.app.settings.ticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import com.cyrilix.core.ads.AdManager;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.StringIds;

import java.nio.charset.StandardCharsets;

import app.ticker.TickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class AdTickerTest {
    /**
     * The title is percent-encoded. The test later expects the decoded form, "Puzzle Quest", in
     * the page the ticker loads.
     */
    private static final String FIRST = "{\"ads\":[{\"title\":\"Puzzle%20Quest\",\"href\":\"http://shop.example/1\","
            + "\"src\":\"http://shop.example/1.png\"}],\"rotation\":\"1\",\"color\":\"#0000CC-#FFFFFF-#FFFFFF\","
            + "\"aid\":\"101\",\"fq\":\"1\"}";
    /**
     * Served for any slot-7 request whose aid parameter has a value. Its title must show up in a
     * later load for the test to pass.
     */
    private static final String SECOND = "{\"ads\":[{\"title\":\"Space%20Race\",\"href\":\"http://shop.example/2\","
            + "\"src\":\"http://shop.example/2.png\"}],\"rotation\":\"600\",\"color\":\"#0000CC-#FFFFFF-#FFFFFF\","
            + "\"aid\":\"102\",\"fq\":\"2\"}";

    @Before
    public void serveFeed() throws Exception {
        LocalSites.reset();
        // The feed leaves out the ads named in aid, the ones the ticker has shown.
        LocalSites.serve("/ad/json/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Example: a query containing "sid=slot-7" and ending in "aid=" gets FIRST. The same
            // slot with any aid value gets SECOND, and any other slot gets "{}".
            String body = !query.contains("sid=slot-7") ? "{}" : query.endsWith("aid=") ? FIRST : SECOND;
            LocalSites.reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
    }

    @Test
    public void theTickerShowsTheFeedsFirstAdThenRotatesToTheNext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The ticker finds its container by this id, and findContainer must return this very
        // layout.
        container.setId(IdResources.AdTickerLayout);
        activity.setContentView(container);
        AdTicker ticker = AdTicker.getInstance();

        // withTickerId makes the slot id resolve to "slot-7", the only sid the feed answers with
        // ads.
        ticker.showFromResources(withTickerId(activity, "slot-7"));
        assertTrue(ticker.isShown());
        assertSame(container, ticker.findContainer(activity));
        AdManager.getInstance().startAdTicker(activity, container);
        // Starting adds exactly one child, a TickerView whose WebView shadow records each
        // loadDataWithBaseURL call.
        assertEquals(1, container.getChildCount());
        TickerView view = (TickerView) container.getChildAt(0);
        ShadowWebView web = shadowOf(view);

        Intent online = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Waits until some receiver listens for connectivity changes and a "uid" has been saved in
        // the "AdTicker" preferences. A broadcast sent earlier would reach no receiver.
        LocalSites.idleUntil(() -> !shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(online).isEmpty()
                && activity.getSharedPreferences("AdTicker", Context.MODE_PRIVATE).contains("uid"));
        activity.sendBroadcast(online);
        AdManager.getInstance().resumeAdTicker(activity, container);

        // The first load must carry the decoded first title. The following wait for the second
        // title then shows that the ticker asked the feed again, this time with an aid value.
        LocalSites.idleUntil(() -> web.getLastLoadDataWithBaseURL() != null
                && web.getLastLoadDataWithBaseURL().data.contains("Puzzle Quest"));
        LocalSites.idleUntil(() -> web.getLastLoadDataWithBaseURL().data.contains("Space Race"));

        AdManager.getInstance().stopAdTicker(activity, container);
        // Stopping must take the ticker's view out of the container again.
        assertEquals(0, container.getChildCount());
    }

    /** The app as built with its ticker's slot id set. */
    private static Context withTickerId(Context base, String id) {
        Resources resources = base.getResources();
        // The anonymous Resources shares the base's assets, metrics and configuration and
        // overrides only getString for adticker_id. Every other string resolves as before.
        final Resources tuned = new Resources(resources.getAssets(), resources.getDisplayMetrics(),
                resources.getConfiguration()) {
            @Override
            public String getString(int resId) {
                return resId == StringIds.adticker_id ? id : super.getString(resId);
            }
        };
        // The wrapper hands out the tuned resources, so code that reads the slot id through this
        // context sees the given id.
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return tuned;
            }
        };
    }
}
