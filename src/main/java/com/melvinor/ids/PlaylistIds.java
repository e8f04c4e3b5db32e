/*
 * Gives playlist__-prefixed names their own ints, with upper half 0x7f0f and low halves 0x0000 to
 * 0x0005 in declaration order. Names shared with LayoutIds get different values here
 * (playlist__activity_video_play is 0x7f0f0000 here and 0x7f030029 there), so the two fields
 * cannot be used in place of each other.
 */
package com.melvinor.ids;

public final class PlaylistIds {
    public static final int playlist__activity_video_play = 0x7f0f0000;
    public static final int playlist__element_playlist = 0x7f0f0001;
    public static final int playlist__element_playlist_video = 0x7f0f0002;
    public static final int playlist__fragment_playlist = 0x7f0f0003;
    public static final int playlist__fragment_playlist_video = 0x7f0f0004;
    public static final int playlist__fragment_playlist_video_action_mode = 0x7f0f0005;
}
