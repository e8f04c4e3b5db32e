/*
 * A Button that keeps its own set of attach-state listeners for ActionBarSherlock's popup code.
 * Each listener hears attach and detach right after the superclass callback runs. Adding the same
 * listener twice keeps one copy, and call order among listeners is unspecified because the set is
 * a HashSet.
 */
package app.playlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.actionbarsherlock.internal.view.View_HasStateListenerSupport;
import com.actionbarsherlock.internal.view.View_OnAttachStateChangeListener;

import java.util.HashSet;
import java.util.Set;

public class PopupButton extends Button implements View_HasStateListenerSupport {
    /**
     * A raw set of View_OnAttachStateChangeListener instances; the loops cast them back.
     */
    private final Set mListeners = new HashSet();
    
    public PopupButton(Context context) {
        super(context);
    }

    public PopupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PopupButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addOnAttachStateChangeListener(View_OnAttachStateChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        for(Object listener : mListeners){
            ((View_OnAttachStateChangeListener)listener).onViewAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        for(Object listener : mListeners){
            ((View_OnAttachStateChangeListener)listener).onViewDetachedFromWindow(this);
        }
    }

    @Override
    public void removeOnAttachStateChangeListener(View_OnAttachStateChangeListener listener) {
        mListeners.remove(listener);
    }
}
