/*
 * Binds to a playback service and exposes its player through a PlaylistPlayer once connected.
 * start binds; ServiceConnectionImpl then sets the playlist field and calls onConnected. On
 * disconnection it calls onDisconnected before clearing the field. release clears the display and
 * unbinds. Until the connection is made, the display methods do nothing and getController returns
 * null.
 */
package com.b.a.playback.service;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.widget.MediaController;

import com.b.a.media.PlaybackController;
import com.b.a.media.PlaylistController;
import com.b.a.media.PlaylistPlayer;

/**
 * Utility class for interacting with a service whose binder implements {@link com.b.a.media.PlaybackBinder}.
 */
public class PlaybackServiceClient {

	private ServiceConnectionImpl connection=new ServiceConnectionImpl(this);
	private Context                    context;
	private Class                      serviceClass;
	/**
	 * Package-private so ServiceConnectionImpl can report connection changes.
	 */
	ServiceCallback callback;
	/**
	 * Set by ServiceConnectionImpl when connected; null before that and after a disconnect.
	 */
	PlaylistPlayer  playlist;

	private PlaybackServiceClient() {

	}

	/**
	 * Creates a ServiceClient used to interact with a playback service
	 * @param context context used to bind and unbind from the service.
	 * @param service runtime service class specification used to create the service internally
	 * @param callback notified when the service is connected or disconnected
	 */
	public PlaybackServiceClient(Context context, Class service, ServiceCallback callback) {
		this.context=context;
		this.serviceClass=service;
		this.callback=callback;
	}

	private void bind(Class backgroundService) {
		// The intent targets the service class through the application context, and
		// BIND_AUTO_CREATE starts the service if it is not running.
		Intent intent=new Intent(context.getApplicationContext(), backgroundService);
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	private PlaybackController currentPlayer() {
		return playlist==null ? null : playlist.getPlayer();
	}

	private void unbind() {
		context.unbindService(connection);
	}

	public PlaylistController getController() {
		return playlist;
	}

	/**
	 * Sets or clears the display surface of the current player.
	 * @param surface the surface, or null to clear it
	 */
	public void setDisplay(SurfaceHolder surface) {
		if (playlist!=null) {
			currentPlayer().setDisplay(surface);
		}
	}

	/**
	 * Sets the display surface of the current player, passing the keep-alive flag along.
	 *
	 * @param surface the surface, or null to clear it
	 * @param keepAlive whether the player should keep the current playback alive
	 */
	public void setDisplayKeepAlive(SurfaceHolder surface, boolean keepAlive) {
		if (playlist!=null) {
			currentPlayer().setDisplayAndResume(surface, keepAlive);
		}
	}

	/**
	 * Attaches the current player to the given media controller.
	 * @param controller
	 */
	public void attachController(MediaController controller) {
		// Before the connection is made currentPlayer is null, so the controller receives null.
		controller.setMediaPlayer(currentPlayer());
	}

	/**
	 * Start the service by binding to the described service during creation.
	 */
	public void start() {
		bind(serviceClass);
	}

	/**
	 * Release the service.
	 *
	 * The display surface is cleared and the service is unbound.
	 */
	public void release() {
		// The surface is cleared before unbinding, while the player can still be reached.
		setDisplay(null);
		unbind();
	}
}
