/*
 * Immutable pair of a Bead and the key it was created with; EMPTY stands for no entry, so lookups
 * avoid null checks.
 */
package com.cyrilix.prompt.bead;

import jp.beyond.bead.Bead;

class BeadEntry {
    public final Bead bead;
    public final String key;

    public BeadEntry(Bead bead, String key) {
        this.bead = bead;
        this.key = key;
    }

    private BeadEntry() {
        this(null, null);
    }

    static BeadEntry EMPTY = new BeadEntry(null, null);
}
