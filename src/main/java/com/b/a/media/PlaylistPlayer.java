/*
 * Drives one PlaybackController through a Playlist. It tracks the current position and works out
 * the next or previous one from the repeat mode and an optional ShufflePlaylist. It then gives the
 * chosen MediaInfo to the player and notifies position listeners. Handlers registered on the
 * player call back into this class: on completion, end listeners are released and next runs; on
 * preparation, prepared listeners are told and cover art is shown or hidden. currentIndex is
 * always a plain playlist position, even while shuffling, and is -1 before any position is
 * applied.
 */
package com.b.a.media;

import android.annotation.TargetApi;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

/**
 * Manager for routing between {@link PlaybackController} instances and {@link Playlist} objects.
 */
public class PlaylistPlayer implements PlaylistController {
	/**
	 * Shared by all instances; stands in whenever no playlist is set.
	 */
	private static Playlist emptyPlaylist=new EmptyPlaylist();

	/**
	 * Null while shuffle is off; isShuffling checks only this field.
	 */
	private ShufflePlaylist shuffleOrder;

	/**
	 * Currently selected play list
	 */
	private Playlist playlist;

	/**
	 * Package-private so SourceChangeHandler can check that a prepare event comes from this
	 * player.
	 */
	PlaybackController player;
	private SourceChangeHandler sourceChangeListener=new SourceChangeHandler(this);

	/**
	 * Only a forward move in All mode with shuffle on gets the retry; backward moves and the other
	 * modes stop at -1 and return false.
	 */
	private boolean moveBy(int direction, RepeatMode repeatMode) {
		int newPos=computeIndex(direction, repeatMode);

		// If it is 'All' mode and we have an empty shuffle list, then we reached the end of our shuffled queue
		// refresh our shuffle list to play all songs again using a new random ordering.
		if (newPos<0) {
			if (repeatMode==RepeatMode.All && isShuffling() && direction>0) {
				reshuffleFrom(currentIndex);

				// after reshuffling we need to recompute the computeIndex.
				newPos=computeIndex(direction, repeatMode);
			}

			// At this point no more songs can be played.
			if (newPos<0) return false;
		}

		return applyPosition(newPos);
	}

	/**
	 * Returns -1 when there is no valid move. Example without shuffle, 5 items at position 4
	 * moving +1: Off gives -1, and All wraps to (5 + 5) % 5 = 0. At position 0 moving -1, All
	 * gives (5 - 1) % 5 = 4. One mode returns the current position, so the same item plays again.
	 */
	private int computeIndex(int direction, RepeatMode mode) {
		assert(direction==+1||direction==-1);

		if (playlist==null) return -1;

		int newPos=-1;

		if (isShuffling()) {
			newPos=resolveIndex(shuffleOrder, direction, mode);

		}else {
			switch (mode) {
				case Off:
				case All:
					int playListSize=getPlaylistSize();
					int currPos=getPosition();

					// An empty playlist leaves -1, which also avoids a modulo by zero below.
					if (playListSize==0) break;

					newPos=currPos+direction;

					if (newPos>=0&&newPos<playListSize) {
						// positions within the playlist bounds are used as they are
					}else if (mode==RepeatMode.Off) {
						newPos=-1;

					}else {
						// wrap around: the position is at most one step out of bounds, so adding the size before
						// taking the modulo keeps negative positions within the valid range.
						newPos=(playListSize+newPos)%playListSize;
					}
					break;

				case One:
					newPos=getPosition();
					break;
			}
		}

		return newPos;
	}

	/**
	 * Applies the play position to the playlist player.
	 * If the position is valid (having media info and the position is not out of range), the media info is
	 * handed to the player and the position listeners are notified.
	 *
	 * @param newPos position within the playlist
	 * @return true if the position was applied
	 */
	private boolean applyPosition(int newPos) {
		// activePlaylist covers a null playlist; a null MediaInfo rejects the position and leaves
		// all state unchanged.
		MediaInfo info=activePlaylist().getMediaInfo(newPos);
		boolean update=info!=null;

		if (update) {
			currentIndex=newPos;

			if (newPos>=0&&newPos<getPlaylistSize()) {
				// Keeps the shuffle cursor on the played entry, so nextIndex and previousIndex
				// continue from here.
				if (isShuffling())shuffleOrder.markPlayed(newPos);

				player.setMediaInfo(info);

				// Listeners run after the player has its media, in HashSet iteration order.
				for (PlaylistPositionListener listener: playlistChangeListeners)
					listener.onPlaylistPositionChanged(playlist, currentIndex, info);

			}else {
				update=false;
			}
		}

		return update;
	}

	/**
	 * Shuffle moves treat Off and All the same here. At either end of the order the
	 * ShufflePlaylist gives -1, and only moveBy reshuffles.
	 */
	private int resolveIndex(ShufflePlaylist order, int direction, RepeatMode mode) {
		assert(direction==+1||direction==-1);

		int newPos=-1;

		switch (mode) {
			// wrap the shuffle to next or previous location
			case All:
			case Off:
				if (direction==+1) return order.nextIndex();
				else if (direction==-1) return order.previousIndex();
				break;

			// Just repeat the same position
			case One:
				newPos=getPosition();
				break;
		}

		return newPos;
	}

	private boolean advance(int direction) {
		return moveBy(direction, getRepeatMode());
	}
	// ----------------------------------- ----------------------------------- ----------------------------------- -----------------------------------
	// Listener API
	//	@formatter:off

	private Set<PlaylistPositionListener> playlistChangeListeners=new HashSet<>();
	private CompletionListener sourceFinishListener=new SourceFinishHandler(this);
	Set<Releasable> endListeners=new HashSet<>();

	CoverArtListener coverArtView;

	private Set<PlaylistPreparedListener> preparedListeners=new HashSet<>();
	// @formatter:on
	void onMediaPrepared(MediaInfo info) {
		for (PlaylistPreparedListener listener: preparedListeners)
			listener.onPrepared(info);

		if (hasCoverArtView()) {
			MediaInfo current=getCurrentMediaInfo();

			// Only update the cover art when the prepared media is still the current one.
			if (current!=null&&info.getUri().equals(current.getUri())) {

				if (isAudioOnly(info)) {
					displayCoverArt(info);

				}else {
					clearCoverArt(info);
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private boolean isAudioOnly(MediaInfo info) {
		boolean audioOnly;

		Uri uri=info.getUri();
		if ("file".equals(uri.getScheme())&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			MediaMetadataRetriever retriever=new MediaMetadataRetriever();
			retriever.setDataSource(uri.getPath());
			String hasVideo=retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
			audioOnly=hasVideo==null;

		}else {
			audioOnly=!player.hasVideo();
		}

		return audioOnly;
	}

	private void displayCoverArt(MediaInfo info) {
		if (coverArtView!=null) coverArtView.showCoverArt(info);
	}

	private void clearCoverArt(MediaInfo info) {
		if (coverArtView!=null) coverArtView.hideCoverArt();
	}

	private void createShuffleOrder(int initialPlayPosition) {
		// The given position becomes the first entry of the new order; a negative position is left
		// out of that first slot.
		shuffleOrder=new ShufflePlaylist(getPlaylist(), initialPlayPosition);
	}

	private void reshuffleFrom(int initialPlayPosition) {
		if (isShuffling()) createShuffleOrder(initialPlayPosition);
	}

	// ----------------------------------- ----------------------------------- ----------------------------------- -----------------------------------
	// See PlaylistController Method section
	//	@formatter:off
	private RepeatMode repeatMode=RepeatMode.Off;

	/**
	 * The current position through the playlist.  NB:  when using shuffle, this value represents
	 * the position in the playlist not the position within the shuffled queue.
	 */
	private int currentIndex=-1;

	// @formatter:on
	private PlaylistPlayer() {
	}

	public PlaylistPlayer(PlaybackController player) {
		this.player=player;
		// Both handlers are registered here, so completion and prepare events from this player
		// reach this instance.
		this.player.setPreparedListener(sourceChangeListener);
		this.player.setCompletionListener(sourceFinishListener);
	}

	//	@formatter:off
	private Playlist activePlaylist() {
		return playlist==null ? emptyPlaylist : playlist;
	}

	private boolean hasCoverArtView() {
		return coverArtView!=null;
	}

	// @formatter:on

	@Override
	public RepeatMode getRepeatMode() {
		return repeatMode;
	}

	@Override
	public void addCoverArtListener(CoverArtListener listener) {
		this.coverArtView=listener;
	}

	@Override
	public void playPlaylist(Playlist newPlaylist, int startPos) {
		// The playlist is replaced first so moveTo reads media from the new one; a successful move
		// also rebuilds the shuffle order when shuffling.
		this.playlist=newPlaylist;
		moveTo(startPos);
	}

	@Override
	public void addPlaylistPositionListener(PlaylistPositionListener listener) {
		// A listener added twice is kept only once.
		playlistChangeListeners.add(listener);
	}

	@Override
	public void addPreparedListener(PlaylistPreparedListener listener) {
		preparedListeners.add(listener);
	}

	@Override
	public void setRepeatMode(RepeatMode mode) {
		this.repeatMode=mode;
	}

	@Override
	public void setShuffle(boolean b) {
		// Turning shuffle on starts a new order with the current song first, so next moves to a
		// random other song; turning it off drops the order.
		if (isShuffling()!=b) {
			if (!b) {
				shuffleOrder=null;

			}else {
				createShuffleOrder(currentIndex);
			}
		}
	}

	@Override
	public boolean moveTo(int newPosition) {
		boolean updated=applyPosition(newPosition);

		// Reshuffles from the desired play position...
		if (updated&&isShuffling()) reshuffleFrom(newPosition);

		return updated;
	}

	@Override
	public void removePlaylistPositionListener(PlaylistPositionListener listener) {
		playlistChangeListeners.remove(listener);
	}

	@Override
	public void removePreparedListener(PlaylistPreparedListener listener) {
		preparedListeners.remove(listener);
	}

	@Override
	public boolean isShuffling() {
		return shuffleOrder!=null;
	}

	@Override
	public Playlist getPlaylist() {
		return playlist;
	}

	@Override
	public int getPosition() {
		return currentIndex;
	}

	@Override
	public boolean next() {
		return advance(+1);
	}

	@Override
	public boolean previous() {
		return advance(-1);
	}

	@Override
	public boolean hasNext() {
		return computeIndex(+1, getRepeatMode())>=0||(isShuffling()&&getRepeatMode()==RepeatMode.All); // All modes will always shuffle when completed.
	}

	@Override
	public boolean hasPrevious() {
		return computeIndex(-1, getRepeatMode())>=0;
	}

	// ----------------------------------- ----------------------------------- ----------------------------------- -----------------------------------
	// See PlaybackInterface Method section
	//	@formatter:off
	public PlaybackController getPlayer() {
		return player;
	}

	public int getPlaylistSize() {
		// 0 when no playlist is set.
		return activePlaylist().getCount();
	}

	public MediaInfo getCurrentMediaInfo() {
		// Goes through activePlaylist, so with no playlist set this returns null.
		return activePlaylist().getMediaInfo(currentIndex);
	}

	// @formatter:on
}
