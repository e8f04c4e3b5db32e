/*
 * Every call builds a fresh alpha animation, so no Animation object is shared between views or
 * showings.
 */
package com.b.a.transition;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The default animations of a transition ad: a short fade in and a short fade out.
 */
public final class TransitionAnimations {
    /**
     * In milliseconds, as Animation.setDuration expects. AdTask.close waits this long before
     * dismissing when this out animation is the one set.
     */
    static final long DURATION = 300;

    private TransitionAnimations() {
    }

    public static Animation getInAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation getOutAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
