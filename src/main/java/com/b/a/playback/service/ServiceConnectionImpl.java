/*
 * Turns service binding events into PlaybackServiceClient state. On connect it gets the shared
 * PlaylistPlayer for the binder's player and calls onConnected. On disconnect it calls
 * onDisconnected first and then drops the playlist.
 */
package com.b.a.playback.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.b.a.media.PlaybackBinder;
import com.b.a.media.PlaybackController;
import com.b.a.media.PlaylistPlayer;

class ServiceConnectionImpl implements ServiceConnection {
	final PlaybackServiceClient owner;

	ServiceConnectionImpl(PlaybackServiceClient playbackServiceClient) {
		this.owner=playbackServiceClient;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		PlaybackController player=((PlaybackBinder) service).getPlayerInterface();
		// The cast holds because PlayerRegistry only ever creates PlaylistPlayer instances.
		this.owner.playlist=(PlaylistPlayer) PlayerRegistry.getInstance().playerFor(player);
		this.owner.callback.onConnected();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		this.owner.callback.onDisconnected();
		this.owner.playlist=null;
	}
}
