package app.playlist.player;

import android.net.Uri;

import com.b.a.media.MediaInfo;

/**
 * One member of a playlist as the player sees it: the downloaded file, its title and thumbnail,
 * and the playlist it was taken from.
 */
public class PlayerMediaInfo implements MediaInfo {
    private final PlaylistAccessorImpl playlist;
    private final long memberId;
    private final String title;
    private final Uri uri;
    private final String thumbnailUri;

    PlayerMediaInfo(PlaylistAccessorImpl playlist, long memberId, String title, Uri uri,
            String thumbnailUri) {
        this.playlist = playlist;
        this.memberId = memberId;
        this.title = title;
        this.uri = uri;
        this.thumbnailUri = thumbnailUri;
    }

    long getMemberId() {
        return memberId;
    }

    public PlaylistAccessorImpl getPlaylist() {
        return playlist;
    }

    String getThumbnailUri() {
        return thumbnailUri;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
