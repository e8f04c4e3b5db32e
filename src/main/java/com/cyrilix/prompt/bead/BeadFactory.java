/*
 * Creates exit and optional Beads and holds the two shared Bead adapters. A Bead is made only when
 * the key is non-empty, creation is enabled and the Bead SDK class can be loaded; otherwise null
 * is returned, and the adapters treat null as nothing to store. The SDK check runs Class.forName
 * once and caches the answer.
 */
package com.cyrilix.prompt.bead;

import android.text.TextUtils;

import jp.beyond.bead.Bead;

public class BeadFactory {

    private static ExitBeadAdapter exitAdapter = new ExitBeadAdapter();
    private static OptionalBeadAdapter optionalAdapter = new OptionalBeadAdapter();
    /**
     * Global switch, on by default; turning it off makes later create calls return null but leaves
     * existing Beads as they are.
     */
    private static boolean enabled = true;
    /**
     * Null until isBeadSdkPresent first runs; after that it holds the cached lookup result.
     */
    private static Boolean beadAvailable;

    public static Bead createExitBead(String key) {
        if (!TextUtils.isEmpty(key) && isEnabled() && isBeadSdkPresent()) {
            return Bead.createExitInstance(key, Bead.ContentsOrientation.Auto);
        }
        return null;
    }

    public static Bead createOptionalBead(String key, int colorStyle) {
        if (!TextUtils.isEmpty(key) && isEnabled() && isBeadSdkPresent()) {
            return Bead.createOptionalInstance(key, colorStyle, Bead.ContentsOrientation.Auto);
        }
        return null;
    }

    public static void setEnabled(boolean enabled) {
        BeadFactory.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static ExitBeadAdapter getExitAdapter() {
        return exitAdapter;
    }

    public static OptionalBeadAdapter getOptionalAdapter() {
        return optionalAdapter;
    }

    public static boolean isBeadSdkPresent() {
        if (beadAvailable != null) {
            return beadAvailable;
        }
        try {
            Class.forName("jp.beyond.bead.Bead");
            beadAvailable = true;
        } catch (ClassNotFoundException e) {
            beadAvailable = false;
        }
        return beadAvailable;
    }

}
