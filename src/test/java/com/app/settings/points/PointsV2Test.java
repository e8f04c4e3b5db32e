/*
 * Tests the second point ledger, which is assembled by start(). start() fills a catalog through
 * ProductsProvider, builds a PointManagerImpl over that catalog with an Md5Signer and a
 * DeviceDataStore named "pointV2Inventory", loads the ledger and wraps the result in
 * ModernPointsService and ModernPointsRepository. The tests then drive that pair through
 * consume(). Every test begins with a load that must report code 0. restoreClock puts the Joda
 * clock back so a fixed time set in one test never reaches the next. The Chooser activity reads
 * the balance and catalog from static fields, so a test must set them before building it.
 */
package com.app.settings.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.a.b.points.current.ModernPointsRepository;
import com.a.b.points.current.ModernPointsService;
import com.b.a.l.b.history.DeviceDataStore;
import com.b.a.l.b.history.Md5Signer;
import com.b.a.l.b.history.PointManagerBuilder;
import com.b.a.l.b.history.PointManagerImpl;
import com.b.a.l.b.history.PurchaseResult;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Point system V2 put together as PointsBilling.start and BaseApplication.setPointManagerV2 do.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsV2Test {
    /** Hosts the chooser's fragment the way ItemChooserActivity does, over the test's ledger. */
    public static class Chooser extends FragmentActivity implements ItemChooserHost, ItemChooserPresenter {
        /**
         * Static because Robolectric creates the activity itself. The test assigns both fields
         * before buildActivity, and they keep their values until assigned again.
         */
        static PointManager points;
        static ItemManager items;
        /**
         * Set by consumeItem when a row is picked, so the test can read which item the fragment
         * handed back.
         */
        Item chosen;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(LayoutIds.point_item_chooser);
            ItemChooserFragment fragment = new ItemChooserFragment();
            Bundle args = new Bundle();
            args.putInt("items", 1);
            fragment.setArguments(args);
            // The fragment goes into the fragmentContainer of the chooser layout, and the
            // transaction is committed during onCreate.
            getSupportFragmentManager().beginTransaction().add(IdResources.fragmentContainer, fragment).commit();
        }

        /**
         * The activity is its own delegate for any dialog fragment, so getPoints, consumeItem and
         * getItemManager all resolve here.
         */
        public PointItemsDelegate getDelegate(PointItemsDialogFragment fragment) { return this; }
        public long getPoints() { return points.getPoints(); }
        public void consumeItem(Item item) { chosen = item; }
        public ItemManager getItemManager() { return items; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ShareStatus> statuses = new ArrayList<>();
    private PointManager points;
    private ItemManager items;

    /** Loads the ledger from "pointV2Inventory"; returns the load's result code. */
    private int start() {
        // The fully qualified name is needed because ItemManager in this package is a different
        // type from this catalog class.
        com.quanenix.sdk.inventory.catalog.items.ItemManager catalog =
                new com.quanenix.sdk.inventory.catalog.items.ItemManager();
        PointManagerImpl manager = new PointManagerImpl(app, new PointManagerBuilder()
                .withItemStore(catalog)
                .withSigner(new Md5Signer(() -> "salt".getBytes()))
                .withDataStore(new DeviceDataStore(app, "pointV2Inventory")));
        // The catalog is filled before loadLedger runs. The repository built below reads items
        // from this same catalog instance.
        new ProductsProvider(app).run(catalog, new PointStorageProvider(app));
        List<PurchaseResult> loaded = new ArrayList<>();
        // Only the first reported result is read. This assumes loadLedger reports at least once
        // before it returns, because get(0) on an empty list throws.
        manager.loadLedger(loaded::add);
        points = new ModernPointsService(manager);
        items = new ModernPointsRepository(catalog);
        // 0 is the code for a normal load. The first test expects 101 after the stored bytes are
        // replaced by hand.
        return loaded.get(0).getCode();
    }

    private ShareStatus consume(String id) {
        points.consumeItem(items.getItem(id), statuses::add);
        // Returns the most recently reported status. This assumes consumeItem reports
        // synchronously; if it doesn't, this returns an earlier status or throws on an empty list.
        return statuses.get(statuses.size() - 1);
    }

    @Before
    public void startLedger() {
        assertEquals(0, start());
    }

    @After
    public void restoreClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void theLaunchBonusAndAPeriodWithoutAdsAreKeptInTheSignedLedger() {
        // The first launch bonus of the day is reported as shared and raises the balance from 0 to
        // 1. A second one on the same day is reported as consumed instead.
        assertTrue(consume("mclip.launch").isShared());
        assertEquals(1, points.getPoints());
        assertTrue("once a day", consume("mclip.launch").isConsumed());

        ((ModernPointsService) points).getClient().spendPoints(29, r -> { });
        // spendPoints(29) leaves the balance at 30 here (1 + 29), exactly the 30 points the
        // one-month item costs, so buying it brings the balance down to 0.
        assertTrue(consume("mclip.disad.1m").isShared());
        assertEquals(0, points.getPoints());
        assertTrue(points.hasItem("mclip.disad"));
        // Reads the raw saved bytes back through a fresh DeviceDataStore over the same name, so
        // the stored JSON is checked directly.
        byte[] saved = (byte[]) new DeviceDataStore(app, "pointV2Inventory").getValues("data").get("data");
        assertTrue("nothing is dismissed", new String(saved).contains("\"history\":[]"));

        // Reloading from storage must give the same balance and ownership, which shows the
        // purchase was written out.
        assertEquals(0, start());
        assertEquals(0, points.getPoints());
        assertTrue(points.hasItem("mclip.disad"));
        // Moves the Joda clock 31 days ahead. The one-month period has then run out, and hasItem
        // turns false without any reload.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 31L * 24 * 3600 * 1000);
        assertFalse("the month is over", points.hasItem("mclip.disad"));

        // Overwrites the stored data with plain JSON crediting 500 points. The load then reports
        // 101 instead of 0, so hand-edited data is not taken as it is.
        new DeviceDataStore(app, "pointV2Inventory").edit()
                .put("data", "{\"points\":500,\"items\":[],\"history\":[]}".getBytes()).commit();
        assertEquals(101, start());
    }

    @Test
    public void anUnaffordableItemIsRefusedWithTheBalanceUnchanged() {
        // After this consume the balance is 10, as asserted below.
        consume("mclip.innate");
        Item oneYear = items.getItem("mclip.disad.1y");

        // The one-year item costs 250 points, against a balance of 10. canConsume is therefore
        // false, and the consume is reported as pending with the balance and ownership left as
        // they were.
        assertFalse(points.canConsume(oneYear));
        assertTrue(consume("mclip.disad.1y").isPending());
        assertEquals(10, points.getPoints());
        assertFalse(points.hasItem("mclip.disad"));
    }

    @Test
    public void theShareBonusIsGrantedOncePerService() {
        // A negative price is a grant, so consuming this id adds 5 points.
        assertEquals(-5, items.getItem("gen.bonus.twitter").getPoints());
        assertTrue(consume("gen.bonus.twitter").isShared());
        assertTrue(consume("gen.bonus.twitter").isConsumed());
        // Each service's bonus is tracked on its own. The second id is granted even though the
        // first was, so two grants of 5 make 10.
        assertTrue(consume("gen.bonus.facebook").isShared());
        assertEquals(10, points.getPoints());
        assertTrue(points.hasItem("gen.bonus.twitter"));
    }

    @Test
    public void theChooserListsThePeriodsWithPricesAndGreysOutWhatCostsMoreThanTheBalance() {
        ((ModernPointsService) points).getClient().spendPoints(150, r -> { });
        Chooser.points = points;
        Chooser.items = items;
        // setup() runs the activity through create, start and resume, so the fragment transaction
        // has committed and the list exists.
        Chooser chooser = Robolectric.buildActivity(Chooser.class).setup().get();

        ListView list = (ListView) chooser.findViewById(IdResources.listView);
        ListAdapter adapter = list.getAdapter();
        assertEquals(4, adapter.getCount());
        String[] rows = new String[4];
        // Each row's text is joined to its subtext and marked "(greyed)" when the text view is
        // disabled.
        for (int i = 0; i < 4; i++) {
            View row = adapter.getView(i, null, list);
            rows[i] = ((TextView) row.findViewById(IdResources.text)).getText() + " / "
                    + ((TextView) row.findViewById(IdResources.subtext)).getText()
                    + (row.findViewById(IdResources.text).isEnabled() ? "" : " (greyed)");
        }
        assertEquals("No ads for 1 month / 30 pts", rows[0]);
        assertEquals("No ads for 3 months / 80 pts", rows[1]);
        assertEquals("No ads for 6 months / 150 pts", rows[2]);
        // With 150 points, the six-month row at exactly 150 stays enabled while the 250-point year
        // is greyed out. adapter.isEnabled agrees with that.
        assertEquals("No ads for 1 year / 250 pts (greyed)", rows[3]);
        assertFalse(adapter.isEnabled(3));

        // Clicking position 1 passes the three-month item to consumeItem, which records it in
        // chosen.
        list.performItemClick(null, 1, 1);
        assertEquals("mclip.disad.3m", chooser.chosen.getId());
    }
}
