/*
 * Checks that an anonymous subclass of DisabledAdView adds a child view on load only while the
 * static advertising switch is on; the finally block turns the switch back on so that state does
 * not carry into other tests.
 */
package com.b.a.adview.disabled;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisabledAdViewTest {

    @Test
    public void aHomeIconAdViewLoadsOnlyWhileAdvertisingIsOn() {
        DisabledAdView view = new DisabledAdView(RuntimeEnvironment.getApplication(), "app.id") {};
        try {
            DisabledAdView.setAdvertisementEnabled(false);
            view.load();
            assertEquals(0, view.getChildCount());

            DisabledAdView.setAdvertisementEnabled(true);
            view.load();
            assertEquals(1, view.getChildCount());
        } finally {
            DisabledAdView.setAdvertisementEnabled(true);
        }
    }
}
