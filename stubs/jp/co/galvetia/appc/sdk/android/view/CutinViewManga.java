/*
 * Stand-in for the appC SDK's manga cut-in view (the appC SDK cannot be had here): the images
 * and sizes its icon task fills in, with no ad of its own.
 */
package jp.co.galvetia.appc.sdk.android.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CutinViewManga extends LinearLayout {
    ImageView mIconView;
    ImageView mTitleImage;
    ImageView mArrowImage;
    int mCancelBtnSize = 48;
    int mArrowSize = 32;

    public CutinViewManga(Context context) {
        super(context);
        mIconView = new ImageView(context);
        mTitleImage = new ImageView(context);
        mArrowImage = new ImageView(context);
        addView(mIconView);
        addView(mTitleImage);
        addView(mArrowImage);
    }
}
