/*
 * Supplies the drawable for one resource id, reading it from the stored context's resources anew
 * on each getDrawable call. The deprecated single-argument getDrawable applies no theme.
 */
package com.b.a.a.e.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.appkit.core.transition.DrawableProvider;

class ResourceDrawableProvider implements DrawableProvider {
    final AdSdkBuilder builder;
    final Context context;
    final int resId;

    ResourceDrawableProvider(AdSdkBuilder builder, Context context, int resId) {
        this.builder = builder;
        this.context = context;
        this.resId = resId;
    }

    @Override
    @SuppressWarnings("deprecation")
    public Drawable getDrawable() {
        return context
                .getResources()
                .getDrawable(resId);
    }
}
