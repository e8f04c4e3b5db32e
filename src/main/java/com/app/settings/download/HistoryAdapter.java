/*
 * Exposes the activity's download history to a list view; the count and items are read from
 * getDownloadHistory on every call, so they follow that list's current contents. Row views come
 * from the activity's getViewForAdapter.
 */
package com.app.settings.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** List adapter for the download history. */
class HistoryAdapter extends BaseAdapter {
    final DownloadListActivity activity;
    final DownloadListActivity viewProvider;

    HistoryAdapter(DownloadListActivity activity,
            DownloadListActivity viewProvider) {
        this.activity = activity;
        this.viewProvider = viewProvider;
    }
    @Override
    public int getCount() {
        return activity.getDownloadHistory().size();
    }
    @Override
    public Object getItem(int position) {
        return activity.getDownloadHistory().get(position);
    }
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes when the list order changes.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return viewProvider.getViewForAdapter(this, position, convertView, parent);
    }
}
