/*
 * Read-only view of one found item as handed to LinkFetcherListener.onResult; a size of -1 means
 * the size is unknown.
 */
package com.app.settings;

import android.net.Uri;

public abstract interface MediaItem
{
  public abstract String getFileName();

  public abstract Uri getMediaUri();

  public abstract Uri getPageUri();

  public abstract long getSize();

  public abstract String getSource();

  public abstract String getTitle();

  public abstract int getType();
}
