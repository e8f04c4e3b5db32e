/*
 * Lets an inflated layout act as a row in a choice-mode list. The frame wraps the layout given by
 * layoutId and forwards every Checkable call to the child found by checkableId. That child must
 * exist and implement Checkable. Otherwise the cast in init fails, or later forwarded calls throw
 * NullPointerException.
 */
package app.playlist.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {
    private Checkable mCheckable;
    
    public CheckableFrameLayout(Context context, int layoutId, int checkableId) {
        super(context);
        
        init(context, layoutId, checkableId);
    }

    public CheckableFrameLayout(Context context, int layoutId, int checkableId, AttributeSet attrs) {
        super(context, attrs);
        
        init(context, layoutId, checkableId);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CheckableFrameLayout(Context context, int layoutId, int checkableId, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        init(context, layoutId, checkableId);
    }
    
    private void init(Context context, int layoutId, int checkableId) {
        // AbsListView row params let the list lay the frame out as an item at full width and
        // content height.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Inflating against this parent with attachToRoot false keeps the root's XML layout
        // attributes. addView then attaches it.
        View view = LayoutInflater.from(context).inflate(layoutId, this, false);
        mCheckable = (Checkable) view.findViewById(checkableId);

        addView(view);
    }

    @Override
    public boolean isChecked() {
        return mCheckable.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        mCheckable.setChecked(checked);
    }

    @Override
    public void toggle() {
        mCheckable.toggle();
    }
}
