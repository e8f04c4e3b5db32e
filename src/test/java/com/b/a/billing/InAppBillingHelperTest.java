/*
 * Tests the in-app billing helper against two local servers. The gateway's bill endpoint records
 * each posted form and accepts only signature=good, and the points endpoint reports 100 points.
 * One test walks the setup, query and purchase calls with no purchase on hand. The other passes
 * purchases through a Pointifier into a point manager: a verified purchase must credit 100 points,
 * and a refused one must report the gateway's error with the balance left as it was.
 */
package com.b.a.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.app.settings.points.DisadItemCatalog;
import com.b.a.inventory.ItemRegistry;
import com.b.a.inventory.LocalDataStore;
import com.b.a.inventory.Md5Signer;
import com.b.a.inventory.Outcome;
import com.b.a.inventory.PointManagerBuilder;
import com.b.a.inventory.PointManagerImpl;
import com.common.core.billing.iab.pointify.Pointifier;
import com.quanenix.sdk.inventory.points.PointsApi;
import com.sdk.core.store.billing.iab.BillingResult;
import com.sdk.core.store.billing.iab.Purchase;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LocalSites;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The raw form bodies posted to the bill path, kept in order so the tests can check what the
     * helper sent.
     */
    private final List<String> bills = new ArrayList<>();
    private InAppBillingHelper helper;

    @Before
    public void serveTheServers() throws Exception {
        LocalSites.reset();
        LocalSites.serve("/gateway/api/v1.1/android/" + app.getPackageName() + "/bill", exchange -> {
            String form;
            try (InputStream in = exchange.getRequestBody()) {
                form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            bills.add(form);
            // Any form containing "signature=good" gets an ok reply. Anything else gets an error
            // reply carrying error_code "0412" and error_symbol "BACKEND".
            String body = form.contains("signature=good")
                    ? "{\"status\":\"ok\"}"
                    : "{\"status\":\"error\",\"error_code\":\"0412\",\"error_symbol\":\"BACKEND\"}";
            LocalSites.reply(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        LocalSites.serve("/pts/v1/points/get", "application/json", "{\"status\":\"ok\",\"point\":\"100\"}");
        // "pts100" is the only product id the helper is given.
        helper = new InAppBillingHelper(app, "public-key", Arrays.asList("pts100"));
    }

    @Test
    public void theStoreAnswersUnpaid() {
        List<Object> answers = new ArrayList<>();
        helper.startSetup(() -> answers.add("setup"));
        // Each step adds exactly one answer when its callback fires, so the size of the list
        // counts the steps finished.
        LocalSites.idleUntil(() -> answers.size() == 1);
        assertTrue(helper.isSetupDone());

        helper.queryPurchase("pts100", answers::add);
        LocalSites.idleUntil(() -> answers.size() == 2);
        // A null answer means the store has no purchase on record for pts100.
        assertNull("no purchase", answers.get(1));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper.launchPurchaseFlow(activity, "pts100", 1, (result, purchase) -> answers.add(result));
        LocalSites.idleUntil(() -> answers.size() == 3);
        // The purchase flow ends in a failure result, which the test takes as the user cancelling.
        assertTrue("cancelled", ((BillingResult) answers.get(2)).isFailure());
    }

    @Test
    public void aPurchaseVerifiedAtTheGatewayBecomesPointsAndARefusedOneReportsTheError() {
        PointsApi api = new PointsApi("app.id");
        api.setUserId("u1");
        ItemRegistry registry = new ItemRegistry();
        new DisadItemCatalog(app).addProducts(registry);
        // Built as in the first point ledger test, with the registry filled from DisadItemCatalog.
        // The same user id "u1" is set on both api and helper.
        PointManagerImpl manager = new PointManagerImpl(app, new PointManagerBuilder().setSource(registry)
                .setExecutor(api).setStorage(new LocalDataStore(app))
                .setSigner(new Md5Signer(() -> "salt".getBytes())));
        manager.load();
        helper.setUserId("u1");
        List<Outcome> outcomes = new ArrayList<>();
        Pointifier pointifier = new Pointifier(helper, manager, outcomes::add);

        // A purchase with a good signature succeeds, and the balance becomes 100, the value the
        // points endpoint returns.
        pointifier.pointify(new Purchase("pts100", "{\"orderId\":\"1\"}", "good"));
        LocalSites.idleUntil(() -> outcomes.size() == 1);
        assertTrue(outcomes.get(0).isSucceeded());
        assertEquals(100, manager.getPoints());
        // The form starts with uid, purchase_data and signature in that order, URL-encoded. For
        // example, {"orderId":"1"} becomes %7B%22orderId%22%3A%221%22%7D.
        assertTrue(bills.get(0), bills.get(0).startsWith("uid=u1&purchase_data=%7B%22orderId%22%3A%221%22%7D&signature=good"));

        pointifier.pointify(new Purchase("pts100", "{\"orderId\":\"2\"}", "forged"));
        LocalSites.idleUntil(() -> outcomes.size() == 2);
        assertFalse(outcomes.get(1).isSucceeded());
        // The message embeds the reply's error code and symbol as "BillgatewayError(code:symbol)".
        assertEquals("BillgatewayError(0412:BACKEND)", outcomes.get(1).getMessage());
        // The refused purchase leaves the balance at the 100 credited earlier.
        assertEquals(100, manager.getPoints());
    }
}
