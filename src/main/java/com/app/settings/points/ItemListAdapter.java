/*
 * List adapter that shows each Item's name and point cost in a row inflated from the given layout.
 * When a balance is supplied, rows costing more than it are reported as disabled and their text is
 * drawn disabled. Without a balance, every row keeps BaseAdapter's default enabled state.
 */
package com.app.settings.points;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvinor.ids.IdResources;
import com.melvinor.ids.StringIds;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {
    private ItemListAdapter() {
    }

    public ItemListAdapter(final List items, final int layoutResId) {
        this.items = items;
        this.layoutResId = layoutResId;
    }

    public ItemListAdapter(final List items, final int layoutResId, long points) {
        this(items, layoutResId);
        this.points = points;
    }

    /**
     * Compares the item's cost with the balance inclusively: with 30 points, an item costing 30 is
     * affordable and one costing 31 is not. Only called once points is set, since unboxing a null
     * Long throws.
     */
    protected boolean isAffordable(int position) {
        return ((Item) items.get(position)).getPoints() <= points;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list rather than
        // the item.
        return position;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        // Reuses the recycled view when given one and inflates a new row otherwise; the row layout
        // must contain the text and subtext views looked up below.
        final Context context = parent.getContext();
        final View itemView;
        if (view == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            itemView = inflater.inflate(layoutResId, parent, false);
        } else {
            itemView = view;
        }

        Item item = (Item) items.get(position);

        final String name = item.getName();
        final int itemPoints = item.getPoints();

        final TextView textview = (TextView) itemView.findViewById(IdResources.text);
        final TextView subtextview = (TextView) itemView.findViewById(IdResources.subtext);

        textview.setText(name);
        subtextview.setText(context.getString(StringIds.item_points_format, itemPoints));

        // Recycled views may have been disabled before, so always set the state.
        final boolean enabled = isEnabled(position);
        textview.setEnabled(enabled);
        subtextview.setEnabled(enabled);

        return itemView;
    }

    @Override
    public boolean isEnabled(int position) {
        if (points == null) {
            return super.isEnabled(position);
        }
        return isAffordable(position);
    }

    private List items;
    private int layoutResId;
    /**
     * Null when built with the two-argument constructor, which turns affordability checks off.
     */
    private Long points;
}
