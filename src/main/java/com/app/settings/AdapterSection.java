/*
 * Wraps one child Adapter and, when a title is set, puts a virtual header row at position 0, which
 * shifts every child position up by one. Its methods turn a position inside the section into the
 * child adapter's position, so a titled section whose adapter holds 3 items reports 4 rows.
 */
package com.app.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/** associate an Adapter object with an optional section title */
class AdapterSection {
    private Object key;
    private String title;
    private Adapter adapter;

    AdapterSection(Object key, String title, Adapter adapter) {
        this.key = key;
        this.title = title;
        this.adapter = adapter;
    }
    
    View getSectionView(int position, View convertView, ViewGroup parent) {
    	if (hasTitle()) {
    		if (position == 0) {
    			// the caller should supply the section view
    			return null;
    		}
    		// Skips the header row, so section position 1 becomes child position 0.
    		--position;
    	}
    	return adapter.getView(position, convertView, parent);
    }

    Object getKey() {
		return key;
	}

	boolean isHeaderPosition(final int position) {
    	return hasTitle() && position == 0;
    }

    Object getItem(int position) {
        if (hasTitle()) {
            // The header row's item is this section object itself, not an adapter item.
            return (position == 0 ? this : adapter.getItem(position - 1));
        }

        return adapter.getItem(position);
    }

    String getTitle() {
        return (title);
    }

    int getItemViewType(final int position) {
        if (hasTitle()) {
        	if (position == 0) {
        		// The header row gets -1 and the child adapter is not asked.
        		return -1;
        	}
        	return adapter.getItemViewType(position - 1);
        }
        return adapter.getItemViewType(position);
    }
    
    Adapter getAdapter() {
        return adapter;
    }

    int getItemCount() {
        return (adapter.getCount() + (title == null ? 0 : 1));
    }

    boolean hasTitle() {
        return title != null;
    }
}
