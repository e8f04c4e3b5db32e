/*
 * AdTask asks for the drawable on every showing; a null result selects the platform close icon.
 */
package com.appkit.core.transition;

import android.graphics.drawable.Drawable;

/**
 * Supplies the image that transition ads show on their close button.
 */
public interface DrawableProvider {
    Drawable getDrawable();
}
