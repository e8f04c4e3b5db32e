/*
 * Keeps optional Beads under caller-chosen names, one per name. requestBead creates a Bead for a
 * key, ends any different Bead stored under the same name, stores the new one and starts its ad
 * request. showOptionalBead later shows the Bead by name with a cancel listener that runs the
 * caller's Runnable. A failed creation leaves the stored Bead untouched.
 */
package com.cyrilix.prompt.bead;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import jp.beyond.bead.Bead;

public class OptionalBeadAdapter extends BeadAdapter {

    /**
     * Map from name to BeadEntry; entries are replaced but never removed.
     */
    private Map entries = new HashMap();

    private void storeBead(String beadName, Bead bead, String beadKey) {
        BeadEntry oldBead = entryFor(beadName);
        // The identity check avoids ending a Bead that is being stored again under its own name.
        if ((oldBead.bead != null) && (oldBead.bead != bead)) {
            oldBead.bead.endAd();
        }
        if (bead != null) {
            entries.put(beadName, new BeadEntry(bead, beadKey));
        }
    }

    private boolean showWithCancel(Bead bead, Activity activity, Runnable cancel) {
        if (bead != null) {
            bead.setOnCancelClickListener(new RunnableClickListener(this, cancel));
        }
        return super.showBead(bead, activity);
    }

    private BeadEntry entryFor(String name) {
        BeadEntry result = (BeadEntry) entries.get(name);
        return result == null ? BeadEntry.EMPTY : result;
    }

    public Bead getBead(String name) {
        return entryFor(name).bead;
    }

    public Bead requestBead(String name, Activity activity, String beadKey) {
        // Uses colorStyle 1 as the default.
        return requestBead(name, activity, beadKey, 1);
    }

    public Bead requestBead(String name, Activity activity, String beadKey, int colorStyle) {
        Bead newBead = BeadFactory.createOptionalBead(beadKey, colorStyle);
        if (newBead != null) {
            storeBead(name, newBead, beadKey);
            newBead.requestAd(activity.getApplicationContext());
        }
        return newBead;
    }

    @Deprecated
    @Override
    protected void replaceBead(Activity activity, Bead nextBead) {
        super.replaceBead(activity, nextBead);
    }

    /**
     * An unknown name gives a null Bead, so nothing is shown and false is returned.
     */
    public boolean showOptionalBead(String name, Activity activity, Runnable cancel) {
        return showWithCancel(getBead(name), activity, cancel);
    }

}
