/*
 * Orders downloads by creation time, oldest first; for example, times 5.0 and 7.5 give -1, and
 * equal times give 0.
 */
package com.app.settings.download;

import java.util.Comparator;

class CreatedAtComparator implements Comparator<Download> {
    final DownloadManager manager;

    CreatedAtComparator(DownloadManager manager) {
        this.manager = manager;
    }
    public int compareByCreatedAt(Download e1, Download e2) {
        double createdAt1 = e1.getCreatedAt();
        double createdAt2 = e2.getCreatedAt();
        return createdAt1 < createdAt2 ? -1 : createdAt1 > createdAt2 ? 1 : 0;
    }
    @Override
    public int compare(Download e1, Download e2) {
        return compareByCreatedAt(e1, e2);
    }
}
