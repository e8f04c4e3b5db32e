package app.playlist.player;

import android.database.Cursor;
import android.net.Uri;

import com.b.a.media.MediaInfo;
import com.b.a.media.Playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist's members, in the order of the given cursor (play_order), as the player's Playlist.
 * The rows of the playlists_members cursor are read once and the cursor is closed.
 */
public class PlaylistAccessorImpl implements Playlist {
    private final long rowId;
    private final String name;
    private final List<PlayerMediaInfo> items = new ArrayList<PlayerMediaInfo>();

    public PlaylistAccessorImpl(long rowId, String name, Cursor members) {
        this.rowId = rowId;
        this.name = name;
        if (members != null) {
            try {
                while (members.moveToNext()) {
                    String destination = members.getString(
                            members.getColumnIndex("video_cache_destination_uri"));
                    items.add(new PlayerMediaInfo(this,
                            members.getLong(members.getColumnIndex("_id")),
                            members.getString(members.getColumnIndex("video_cache_title")),
                            destination == null ? null : Uri.parse(destination),
                            members.getString(members.getColumnIndex("video_cache_thumbnail_uri"))));
                }
            } finally {
                members.close();
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * The member's row id, which stays the same for a member wherever it moves in the order.
     */
    @Override
    public Object getItemId(int position) {
        MediaInfo info = getMediaInfo(position);
        return info == null ? null : Long.valueOf(((PlayerMediaInfo) info).getMemberId());
    }

    public String getListTitle() {
        return name;
    }

    /**
     * Null for a position outside the playlist.
     */
    @Override
    public MediaInfo getMediaInfo(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public long getRowId() {
        return rowId;
    }
}
