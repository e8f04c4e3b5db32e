/*
 * Builds the splash screen's root view: a full-size vertical LinearLayout whose background comes
 * from a resource id, taken from AppConfig at construction unless setBackgroundRes changes it.
 */
package com.b.a.a.e.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.appkit.config.AppConfig;

public class SplashViewBuilder {
    private View view;
    private int backgroundRes;
    private Context context;
    private Drawable background;

    private SplashViewBuilder() {
    }

    public SplashViewBuilder(Context context) {
        this.context = context;
        setBackgroundRes(AppConfig.getBackgroundRes(context));
    }

    private void applyBackground(View view) {
        Drawable background = resolveBackground();
        if (background != null) {
            view.setBackgroundDrawable(background);
        }
    }

    private View createLayout() {
        LinearLayout result;

        result = new LinearLayout(context);
        result.setOrientation(LinearLayout.VERTICAL);
        // FILL_PARENT on both sides with weight 0 makes the layout take its parent's full size.
        result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 0.0f));

        return result;
    }

    /**
     * An explicit drawable takes precedence over the resource id; a resource id of 0 means no
     * background, leaving the view's default.
     */
    private Drawable resolveBackground() {
        if (background != null) {
            return background;
        }
        if (backgroundRes != 0) {
            Resources resources = context.getResources();
            return resources.getDrawable(backgroundRes);
        }
        return null;
    }

    /**
     * The background is resolved and applied on every call, so a changed resource id shows on the
     * next view returned.
     */
    public View getView() {
        View root = view;
        if (root == null) {
            root = createLayout();
        }
        applyBackground(root);
        return root;
    }

    public SplashViewBuilder setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }
}
