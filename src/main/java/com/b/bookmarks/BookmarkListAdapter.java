/*
 * Supplies the activity's list with two-line title and URL rows built from the bookmark store.
 * When the activity has a current page, an extra row comes first. The id mapping is shared with
 * the activity: id is position minus 1 when that row exists, otherwise id equals position. So
 * bookmark ids always equal store indexes, and the extra row gets -1. Nothing is cached; every
 * call reads the store and hasCurrentPage again.
 */
package com.b.bookmarks;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TwoLineListItem;

public class BookmarkListAdapter extends BaseAdapter {
    final BookmarkListActivity activity;

    public BookmarkListAdapter(BookmarkListActivity activity) {
        this.activity = activity;
    }

    /**
     * Position 0 becomes the current-page row, labelled with the new-bookmark title. Later
     * positions shift down by one to index the store; for example, position 1 reads store index 0.
     */
    private BookmarkRow getRow(int position) {
        BookmarkRow row = null;
        if (this.activity.hasCurrentPage()) {
            if (position == 0) {
                row = new BookmarkRowImpl(activity.getNewBookmarkTitle(), this.activity.getCurrentPageUrl());
            } else {
                position -= 1;
            }
        }
        if (row == null) {
            Bookmark b = this.activity.getBookmarkStore().getAt(position);
            row = new BookmarkRowImpl(b.getTitle(), b.getUrl());
        }
        return row;
    }

    @Override
    public int getCount() {
        int count = this.activity.getBookmarkStore().count();
        if (this.activity.hasCurrentPage()) {
            ++count;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        long id = position;
        if (this.activity.hasCurrentPage()) {
            id = position - 1;
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TwoLineListItem item = (TwoLineListItem) convertView;
        if (item == null) {
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Ellipsizing and single-line mode are set only when a view is inflated; recycled
            // views keep these settings.
            item = (TwoLineListItem) inflater.inflate(android.R.layout.simple_list_item_2, null);
            item.getText1().setEllipsize(TextUtils.TruncateAt.END);
            item.getText1().setSingleLine(true);
            item.getText2().setEllipsize(TextUtils.TruncateAt.END);
            item.getText2().setSingleLine(true);
        }
        BookmarkRow row = getRow(position);
        // The tag lets bookmarkStoreDidChange(Bookmark) find this row by its id.
        item.setTag(Long.valueOf(getItemId(position)));
        item.getText1().setText(row.getTitle());
        item.getText2().setText(row.getUrl());
        return item;
    }
}
