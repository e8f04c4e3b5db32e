/*
 * Receives each found MediaItem through onResult, and onIdle when the fetcher leaves the running
 * state.
 */
package com.app.settings;

public abstract interface LinkFetcherListener
{
	public abstract void onResult(MediaItem item);

  public abstract void onIdle();
}
