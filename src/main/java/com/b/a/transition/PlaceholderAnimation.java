/*
 * Animation subclass that adds nothing of its own; it is used as the shared
 * TransitionOptions.defaultAnimation.
 */
package com.b.a.transition;

import android.view.animation.Animation;

final class PlaceholderAnimation extends Animation {
    PlaceholderAnimation() {
        super();
    }
}
