/*
 * Indexed list of media items, each with an item id for its position.
 */
package com.b.a.media;

public interface Playlist {
    int getCount();

    MediaInfo getMediaInfo(int position);

    Object getItemId(int position);
}
