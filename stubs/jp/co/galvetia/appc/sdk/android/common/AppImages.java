/*
 * Stand-in for the appC SDK's images (the appC SDK cannot be had here): nothing is downloaded,
 * so images from a URL are null; the SDK's own images are plain grey squares.
 */
package jp.co.galvetia.appc.sdk.android.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.animation.AlphaAnimation;

public final class AppImages {
    private AppImages() {
    }

    public static Bitmap getBitmap(int index, boolean large, Context context) {
        int size = large ? 64 : 32;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    public static Bitmap getBitmap(String url, Context context) {
        return null;
    }

    public static Bitmap getBitmapIcon(String url, Context context) {
        return null;
    }

    public static Bitmap resizeBitmapToSpecifiedSize(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap resizeBitmapToSpecifiedSizeDrawable(Bitmap bitmap, int width, int height,
            int cornerRadius) {
        return resizeBitmapToSpecifiedSize(bitmap, width, height);
    }

    public static AlphaAnimation getAnimation(float from, float to, int duration) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        return animation;
    }
}
