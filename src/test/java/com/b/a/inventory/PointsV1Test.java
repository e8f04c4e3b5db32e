/*
 * Tests the point manager against a local HTTP stub. Setup serves a uid endpoint and a purchases
 * endpoint that records each request's method and query and answers GET with 50 points and no
 * purchases, and POST with 40 points and one purchase. newManager wires the item catalog, the API,
 * file storage and an MD5 signer with a fixed salt, then loads stored state. signInAndBuyOneMonth
 * fetches a uid, restores and buys the one-month item. The tests check the sent queries, points
 * and ownership after a reload, and that a local record or an edited cache gives zero points.
 */
package com.b.a.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.app.settings.points.DisadItemCatalog;
import com.quanenix.sdk.inventory.points.PointsApi;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class PointsV1Test {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Method and query of each purchases request in arrival order; the tests index into this list.
     */
    private final List<String> queries = new ArrayList<>();
    /**
     * Restore and purchase callbacks append here, so its size tells how many calls have completed.
     */
    private final List<Outcome> outcomes = new ArrayList<>();
    private PointsApi api;

    @Before
    public void serveThePointServer() throws Exception {
        LocalSites.reset();
        LocalSites.serve("/pts/v1/uid/generate", "application/json", "{\"status\":\"ok\",\"uid\":\"u1\"}");
        LocalSites.serve("/pts/v1/purchases", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(exchange.getRequestMethod() + " " + query);
            // The POST reply stamps the purchase with the current time.
            String body = "POST".equals(exchange.getRequestMethod())
                    ? "{\"status\":\"ok\",\"point\":\"40\",\"version\":\"2\",\"purchases\":[[0,\"sub\",\"mclip.disad\",-10,"
                            + System.currentTimeMillis() + ",30]]}"
                    : "{\"status\":\"ok\",\"point\":\"50\",\"version\":\"1\",\"purchases\":[]}";
            LocalSites.reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        // The API starts without a user id; signInAndBuyOneMonth sets it once the server has
        // issued one.
        api = new PointsApi("app.id");
    }

    private PointManagerImpl newManager() {
        ItemRegistry registry = new ItemRegistry();
        new DisadItemCatalog(app).addProducts(registry);
        PointManagerImpl manager = new PointManagerImpl(app, new PointManagerBuilder()
                .setSource(registry)
                .setExecutor(api)
                .setStorage(new LocalDataStore(app))
                .setSigner(new Md5Signer(() -> "salt".getBytes())));
        // load reads any stored state, so a second manager sees what the first one saved.
        manager.load();
        return manager;
    }

    private PointManagerImpl signInAndBuyOneMonth() {
        PointManagerImpl manager = newManager();
        List<String> uid = new ArrayList<>();
        // The callback receives the generated uid; idleUntil waits for the asynchronous reply.
        manager.fetchPoints("account", (value, code) -> uid.add(value));
        LocalSites.idleUntil(() -> !uid.isEmpty());
        // The uid must be set before restore, because every later query carries uid=u1.
        api.setUserId(uid.get(0));
        // Restore sends the GET with version=0 and fills outcomes[0]; the purchase that follows
        // fills outcomes[1].
        manager.restore(outcomes::add);
        LocalSites.idleUntil(() -> outcomes.size() == 1);
        manager.purchase(manager.getSyncState().findItem("mclip.disad.1m"), outcomes::add);
        LocalSites.idleUntil(() -> outcomes.size() == 2);
        return manager;
    }

    @Test
    public void pointsAndAPeriodBoughtAtTheServerAreKeptInTheSignedCache() {
        PointManagerImpl manager = signInAndBuyOneMonth();

        assertEquals("u1", manager.getServerId());
        assertTrue(outcomes.get(0).isSucceeded() && outcomes.get(1).isSucceeded());
        // The first recorded request is the restore's GET.
        assertEquals("GET appid=app.id&uid=u1&version=0", queries.get(0));
        assertTrue(queries.get(1), queries.get(1).startsWith(
                "POST appid=app.id&uid=u1&purchase[sku]=mclip.disad&purchase[pt]=-10&purchase[pd]="));
        assertTrue(queries.get(1), queries.get(1).contains("&purchase[dd]=30&include_current_purchases=t"));
        // 40 comes from the POST reply, replacing the 50 from the GET.
        assertEquals(40, manager.getPoints());
        assertTrue(manager.isOwned("mclip.disad"));

        // A new manager reads only the signed cache file, yet reports the same points and
        // ownership.
        PointManagerImpl reloaded = newManager();
        assertEquals(40, reloaded.getPoints());
        assertTrue(reloaded.isOwned("mclip.disad.3m"));
    }

    @Test
    public void aLocalRecordLoadsWithoutTheServersCache() {
        PointManagerImpl manager = newManager();
        // Saves the manager's own local record under its local file name; with no server cache on
        // disk, a new manager still has 0 points.
        assertTrue(manager.saveLocal(manager.localRecord, manager.localFileName));

        assertEquals(0, newManager().getPoints());
    }

    @Test
    public void aCacheWithABadSignatureIsRefused() {
        signInAndBuyOneMonth();
        LocalDataStore storage = new LocalDataStore(app);
        String saved = new String(storage.readFile("ptserv"), StandardCharsets.UTF_8);
        // Changes the point value in the saved server cache without signing it again.
        storage.writeFile("ptserv", saved.replace("\"point\":40", "\"point\":4000").getBytes(StandardCharsets.UTF_8));

        PointManagerImpl reloaded = newManager();
        // A refused cache leaves the defaults: no points and no owned item.
        assertEquals(0, reloaded.getPoints());
        assertFalse(reloaded.isOwned("mclip.disad"));
    }
}
