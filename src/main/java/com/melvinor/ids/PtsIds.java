/*
 * Two int constants, with upper half 0x7f0c and low halves 0x0000 and 0x0001.
 */
package com.melvinor.ids;

public final class PtsIds {
    public static final int pts_current_pts = 0x7f0c0000;
    public static final int pts_points_added = 0x7f0c0001;
}
