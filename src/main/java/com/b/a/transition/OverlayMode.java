package com.b.a.transition;

/**
 * How a transition image is laid out relative to the view.
 */
public enum OverlayMode {
    /**
     * Fills the entire window
     */
    FULLSCREEN_FIT_XY,
    /**
     * Image overlays on top of the view
     */
    OVERLAY
}
