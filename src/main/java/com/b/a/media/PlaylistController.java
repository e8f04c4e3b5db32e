/*
 * Contract for playing through a playlist by position. It covers moving to an item or forward and
 * back, starting a playlist at a given index, registering prepared, position and cover-art
 * listeners, and reading or setting repeat mode and shuffle.
 */
package com.b.a.media;

public interface PlaylistController {
    Playlist getPlaylist();
    int getPosition();
    boolean moveTo(int p);
    boolean hasPrevious();
    boolean hasNext();
    boolean previous();
    boolean next();
    void playPlaylist(Playlist playlist, int start);
    
    void addPreparedListener(PlaylistPreparedListener listener);
    void removePreparedListener(PlaylistPreparedListener listener);
    
    void addPlaylistPositionListener(PlaylistPositionListener listener);
    void removePlaylistPositionListener(PlaylistPositionListener listener);
    
    void addCoverArtListener(CoverArtListener listener);

    RepeatMode getRepeatMode();
    void setRepeatMode(RepeatMode repeatMode);
    
    boolean isShuffling();
    void setShuffle(boolean shuffle);
}
