/*
 * Stand-in for the Bead ad SDK (it cannot be had here): a Bead keeps its key and listeners,
 * requests nothing and has no ad, so showAd always returns false.
 */
package jp.beyond.bead;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class Bead {
    public enum ContentsOrientation {
        Auto
    }

    private final String key;
    private View.OnClickListener cancelListener;
    private View.OnClickListener finishListener;

    private Bead(String key) {
        this.key = key;
    }

    public static Bead createExitInstance(String key, ContentsOrientation orientation) {
        return new Bead(key);
    }

    public static Bead createOptionalInstance(String key, int colorStyle,
            ContentsOrientation orientation) {
        return new Bead(key);
    }

    public void requestAd(Context context) {
    }

    public boolean showAd(Activity activity) {
        return false;
    }

    public void endAd() {
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setOnFinishClickListener(View.OnClickListener listener) {
        finishListener = listener;
    }
}
