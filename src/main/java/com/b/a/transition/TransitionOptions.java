/*
 * Holds how a transition image is shown: its overlay mode, its in and out animations, and a
 * background color derived from the mode.
 */
package com.b.a.transition;

import android.graphics.Color;
import android.view.animation.Animation;

public class TransitionOptions {
    /**
     * One shared instance, so every option set assigned this animation refers to the same object.
     */
    public static Animation defaultAnimation = new PlaceholderAnimation();

    @SuppressWarnings("CanBeFinal")
    OverlayMode mode;

    public TransitionOptions() {
        this(OverlayMode.FULLSCREEN_FIT_XY);
    }

    /**
     * Copies field references, so both option sets share the same Animation objects.
     */
    public TransitionOptions(TransitionOptions options) {
        mode = options.mode;
        inAnimation = options.inAnimation;
        outAnimation = options.outAnimation;
        backgroundColor = options.backgroundColor;
    }

    public TransitionOptions(OverlayMode mode) {
        this.inAnimation = TransitionAnimations.getInAnimation();
        this.outAnimation = TransitionAnimations.getOutAnimation();

        setMode(mode);
    }

    public Animation inAnimation;
    public Animation outAnimation;
    public int backgroundColor;

    private void setMode(OverlayMode mode) {
        this.mode = mode;
        // FULLSCREEN_FIT_XY gets a fully transparent background and OVERLAY gets a translucent
        // black; a null mode leaves the default of 0.
        if(mode == OverlayMode.FULLSCREEN_FIT_XY) {
            backgroundColor = 0;
        }else if(mode == OverlayMode.OVERLAY) {
            backgroundColor = Color.argb(171, 0, 0, 0);
        }
    }
}
