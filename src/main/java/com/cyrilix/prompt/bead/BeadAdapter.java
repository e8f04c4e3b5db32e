/*
 * Base ad adapter that keeps at most one Bead per activity and ends the old Bead before storing a
 * replacement. release ends and drops an activity's Bead; showBead returns false for a null Bead.
 */
package com.cyrilix.prompt.bead;

import android.app.Activity;

import java.util.WeakHashMap;

import com.cyrilix.core.ads.BaseAdAdapter;

import jp.beyond.bead.Bead;

public class BeadAdapter extends BaseAdAdapter {

    /**
     * Weak keys let a finished activity be garbage collected even without a release call.
     */
    private WeakHashMap beadsByActivity = new WeakHashMap();

    @Override
    public void release(Activity activity) {
        replaceBead(activity, null);
    }

    @Deprecated
    protected void replaceBead(Activity activity, Bead nextBead) {
        Bead oldBead = (Bead) beadsByActivity.remove(activity);
        if (oldBead != null) {
            oldBead.endAd();
        }
        if (nextBead != null) {
            beadsByActivity.put(activity, nextBead);
        }
    }

    protected boolean showBead(Bead bead, Activity activity) {
        return bead != null ? bead.showAd(activity) : false;
    }

}
