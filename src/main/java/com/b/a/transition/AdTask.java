/*
 * Takes one ad from loading to dismissal. loadAd starts an image request and keeps only the result
 * of the latest one. execute builds a full-screen dialog around the loaded image and a close
 * button, and the dismiss listener clears the dialog state and tells the listener. The shared
 * state is image, request and dialog: execute needs image set and dialog null, and destroy clears
 * all three. Views and dialogs are built here, so calls belong on the main thread, where the
 * handler also posts the delayed dismiss.
 */
package com.b.a.transition;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.app.core.transition.ImageRequest;
import com.app.core.transition.ImageRequestCallback;
import com.app.core.transition.ImageRequestFactory;
import com.app.core.transition.RequestError;
import com.appkit.core.transition.DrawableProvider;

/**
 * One transition ad: loads one image, then shows it over the activity. A tap on the image opens
 * its URI; the close button dismisses it after the out animation.
 */
public class AdTask {
    /**
     * Image of the close button; when unset or empty, the platform's close icon is used.
     */
    private static DrawableProvider drawableProvider;

    private final Activity activity;
    /**
     * Posts the delayed dismiss on the main thread once the out animation has had time to play.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdTaskListener listener;
    private ImageRequest request;
    private ImageSource image;
    /**
     * Holds the options of the latest show; execute replaces a null with the defaults it actually
     * used.
     */
    private TransitionOptions options;
    private Dialog dialog;
    /**
     * Root view of the shown dialog, kept so close can animate it out; null while nothing is
     * shown.
     */
    private View content;

    public AdTask(Activity activity) {
        this.activity = activity;
    }

    public static void setDrawableProvider(DrawableProvider provider) {
        drawableProvider = provider;
    }

    public void setAdListener(AdTaskListener listener) {
        this.listener = listener;
    }

    /**
     * Starts loading one image; a request still running is cancelled first.
     */
    public void loadAd(ImageRequestFactory loader) {
        // Cancelling first, together with the identity checks below, stops a late callback from a
        // replaced request from changing state.
        if (request != null) {
            request.cancel();
        }
        // Clearing the old image means execute shows nothing until the new load succeeds.
        image = null;
        // request is assigned before start, so a callback that arrives during start still passes
        // the identity check.
        request = loader.createRequest();
        request.start(new ImageRequestCallback() {
            @Override
            public void onImageLoaded(ImageRequest finished, ImageSource loaded) {
                if (finished != request) {
                    return;
                }
                // Clearing request marks the load as done, so destroy and the next loadAd do not
                // cancel a finished request.
                request = null;
                image = loaded;
                if (listener != null) {
                    listener.onReceiveAd(AdTask.this);
                }
            }

            @Override
            public void onRequestFailed(ImageRequest finished, RequestError error) {
                if (finished != request) {
                    return;
                }
                request = null;
                if (listener != null) {
                    listener.onFailedToReceiveAd(AdTask.this, new AdError(error.getMessage()));
                }
            }
        });
    }

    /**
     * Applies a transition's options: shows the loaded image with them.
     */
    public void setTransitionOptions(TransitionOptions options) {
        show(options);
    }

    public void show(TransitionOptions options) {
        // The options are stored even when execute shows nothing, so a later execute, once the
        // image arrives, still uses them.
        this.options = options;
        execute();
    }

    /**
     * Shows the loaded image with the options given last (the defaults when none or null). Does
     * nothing before an image is loaded or while it is on screen.
     */
    public void execute() {
        if (image == null || dialog != null) {
            return;
        }
        TransitionOptions shown = options != null ? options : new TransitionOptions();

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(shown.backgroundColor);

        ImageView imageView = new ImageView(activity);
        imageView.setImageDrawable(image.getDrawable());
        FrameLayout.LayoutParams imageParams;
        // OVERLAY centres the image at its own size and scales it down to fit. Any other mode
        // stretches it over the whole screen, ignoring its aspect ratio.
        if (shown.mode == OverlayMode.OVERLAY) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUri();
            }
        });
        root.addView(imageView, imageParams);

        ImageButton closeButton = new ImageButton(activity);
        // The provider is asked on each showing, so a newly set drawable applies to the next ad.
        Drawable closeImage = drawableProvider != null ? drawableProvider.getDrawable() : null;
        if (closeImage != null) {
            closeButton.setImageDrawable(closeImage);
        } else {
            closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        // The button is added after the image, so the FrameLayout draws it on top, in the
        // top-right corner.
        root.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        // The translucent, title-less full-screen theme lets the root's background colour decide
        // what shows through.
        final Dialog shownDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        shownDialog.setContentView(root);
        shownDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissed) {
                // Acts only for the dialog this task still tracks, so onDismissScreen fires at
                // most once per showing, even if the dialog is dismissed twice.
                if (dialog == shownDialog) {
                    dialog = null;
                    content = null;
                    if (listener != null) {
                        listener.onDismissScreen(AdTask.this);
                    }
                }
            }
        });
        // State is set before show() so that close and the dismiss listener see this dialog right
        // away. options keeps the defaults that were used, so close plays the matching out
        // animation.
        dialog = shownDialog;
        content = root;
        options = shown;
        shownDialog.show();
        if (shown.inAnimation != null) {
            root.startAnimation(shown.inAnimation);
        }
        if (listener != null) {
            listener.onPresentScreen(this);
        }
    }

    private void openUri() {
        // Without an image, or without a URI on it, a tap does nothing.
        Uri uri = image != null ? image.getUri() : null;
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the URI, the tap is ignored and the listener hears nothing.
            return;
        }
        if (listener != null) {
            listener.onLeaveApplication(this);
        }
    }

    /**
     * Plays the out animation, then dismisses the ad.
     */
    private void close() {
        // The dialog is captured now, so the delayed dismiss closes this dialog even if the field
        // changes before it runs.
        final Dialog closing = dialog;
        if (closing == null) {
            return;
        }
        Animation out = (options != null ? options : new TransitionOptions()).outAnimation;
        long delay = 0;
        if (out != null && content != null) {
            content.startAnimation(out);
            // Example: a 300 ms out animation posts the dismiss 300 ms later. With no out
            // animation the delay is 0, but the dismiss still runs in a later pass of the main
            // loop.
            delay = out.getDuration();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closing.dismiss();
            }
        }, delay);
    }

    /**
     * Cancels a running request and takes the ad off the screen.
     */
    public void destroy() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        // Clearing image stops a later execute from showing anything until a new load succeeds.
        image = null;
        if (dialog != null) {
            // Dismissing triggers the dismiss listener, which clears dialog and content and
            // reports onDismissScreen.
            dialog.dismiss();
        }
    }
}
