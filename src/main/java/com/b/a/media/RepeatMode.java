/*
 * Repeat settings Off, All and One, read and set through PlaylistController.
 */
package com.b.a.media;

public enum RepeatMode {
    Off, All, One
}
