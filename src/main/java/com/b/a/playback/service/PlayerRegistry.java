/*
 * Keeps one PlaylistPlayer per PlaybackController in a process-wide singleton, so every bind to
 * the same player gets the same playlist state.
 */
package com.b.a.playback.service;

import com.b.a.media.PlaybackController;
import com.b.a.media.PlaylistController;
import com.b.a.media.PlaylistPlayer;

import java.util.WeakHashMap;

/**
 * Registry for {@link PlaylistController} instances for {@link PlaybackController} instances registered.
 */
public class PlayerRegistry {
	private static PlayerRegistry instance=new PlayerRegistry();
	/**
	 * WeakHashMap holds the players as weak keys.
	 */
	private WeakHashMap<PlaybackController, PlaylistController> playerCache=new WeakHashMap<>();

	public static PlayerRegistry getInstance() {
		return instance;
	}

	/**
	 * Returns a PlaylistController for the given player instance.  If a PlaylistController exists for the given playback interface
	 * a cached instance will be returned, otherwise a new instance is created.
	 * @param playback
	 * @return the cached or newly created controller
	 */
	public PlaylistController playerFor(PlaybackController playback) {
		// The lookup and the insert share one lock, so two callers for the same player cannot both
		// create a controller.
		synchronized (this) {
			PlaylistController playlistPlayer=playerCache.get(playback);
			if (playlistPlayer==null) {
				playerCache.put(playback, playlistPlayer=new PlaylistPlayer(playback));
			}
			return playlistPlayer;
		}
	}
}
