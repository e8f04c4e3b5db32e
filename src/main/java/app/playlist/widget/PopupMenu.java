/*
 * A MenuPopupHelper that also reports item clicks to one optional listener. After the superclass
 * handles a click, the clicked position is used directly as the index into the menu given to the
 * constructor. The popup's rows must therefore match that menu's items in order.
 */
package app.playlist.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuPopupHelper;
import com.actionbarsherlock.view.MenuItem;

public class PopupMenu extends MenuPopupHelper {
    private PopupMenu.OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Kept so onItemClick can map a position to its MenuItem.
     */
    private MenuBuilder mMenu;
    
    public PopupMenu(Context context, MenuBuilder menu, View anchor) {
        super(context, menu, anchor);
        
        mMenu = menu;
    }

    @Override
    public void onItemClick(AdapterView aParent, View aView, int aPosition, long aId) {
        super.onItemClick(aParent, aView, aPosition, aId);
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(mMenu.getItem(aPosition));
        }
    }
    
    public void setOnMenuItemClickListener(
            PopupMenu.OnMenuItemClickListener aOnMenuItemClickListener) {
        onMenuItemClickListener = aOnMenuItemClickListener;
    }

    /**
     * Interface definition for a callback to be invoked when a menu item is
     * clicked.
     */
    public static interface OnMenuItemClickListener {
        public void onMenuItemClick(MenuItem aItem);
    }
}
