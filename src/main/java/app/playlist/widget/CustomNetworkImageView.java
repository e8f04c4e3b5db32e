/*
 * A Volley image view that, whenever its drawable changes, moves the bottom margin of a linked
 * TextView. This puts the text on the lower edge of the scaled image rather than of the view.
 * Nothing moves until setTextView supplies a label, or if that label's params are not
 * RelativeLayout params.
 */
package app.playlist.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class CustomNetworkImageView extends NetworkImageView {
    private static final boolean DEBUG = false;
    private static final String TAG = CustomNetworkImageView.class.getSimpleName();
    private TextView mTextView;
    
    public CustomNetworkImageView(Context context) {
        super(context);
    }
    
    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public CustomNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Gives the height the drawable takes when scaled to fit inside the view with its aspect kept.
     * E.g. a 200x150 view and a 100x50 image give scale = min(2.0, 3.0) = 2, so the height is 100.
     */
    private int getImageHeight(Drawable d) {
        float targetWidth  = (float)getWidth();
        float targetHeight = (float)getHeight();
        
        final int drawableWidth = d.getIntrinsicWidth();
        final int drawableHeight = d.getIntrinsicHeight();
        float scale = Math.min(targetWidth/drawableWidth, targetHeight/drawableHeight);
        
        return (int)(drawableHeight * scale);
    }
    
    private void updateTextViewMargin(Drawable d) {
        if (mTextView != null && d != null) {
            ViewGroup.LayoutParams layoutParams = mTextView.getLayoutParams();
            
            if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams)  {
                int imageHeight = getImageHeight(d);
                int narrowMargin = 0;
                if (imageHeight > 0) {
                    // With the image centred, the band below it is half the spare height: (150 -
                    // 100) / 2 = 25. A non-positive height, as before layout when the view size is
                    // 0, leaves the margin at 0.
                    narrowMargin = (getHeight() - imageHeight)/2;
                }
                
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) layoutParams;
                
                // Layout is requested only when the margin actually changes, so reloading a
                // same-sized image costs no extra pass.
                if (rl.bottomMargin != narrowMargin) {
                    rl.bottomMargin = narrowMargin;
                    mTextView.getParent().requestLayout();
                }
            }
        }
    }
    
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        
        updateTextViewMargin(drawable);
    }

    public void setTextView(TextView t) {
        mTextView = t;
    }
}
