/*
 * Tracks the single current exit Bead. requestExitBead creates a Bead for the key, ends the
 * previous one, records the new one with its key and starts its ad request on the application
 * context. When creation yields null, the current Bead is kept and null is returned.
 */
package com.cyrilix.prompt.bead;

import android.app.Activity;

import jp.beyond.bead.Bead;

public class ExitBeadAdapter extends BeadAdapter {

    private BeadEntry current;

    /**
     * Falls back to BeadEntry.EMPTY so getCurrentBead returns null before any request.
     */
    private BeadEntry currentEntry() {
        return current == null ? BeadEntry.EMPTY : current;
    }

    public Bead getCurrentBead() {
        return currentEntry().bead;
    }

    @Deprecated
    @Override
    protected void replaceBead(Activity activity, Bead nextBead) {
        super.replaceBead(activity, nextBead);
    }

    public Bead requestExitBead(Activity activity, String beadKey) {
        Bead exitBead = BeadFactory.createExitBead(beadKey);
        if (exitBead != null) {
            Bead oldExitBead = getCurrentBead();
            if (oldExitBead != null) {
                oldExitBead.endAd();
            }
            current = new BeadEntry(exitBead, beadKey);
            exitBead.requestAd(activity.getApplicationContext());
        }
        return exitBead;
    }

}
