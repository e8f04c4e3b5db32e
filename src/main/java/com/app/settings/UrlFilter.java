/*
 * Decides which Uris LinkFetcher reports straight away as type 1 page items, for links, iframes
 * and embeds.
 */
package com.app.settings;

import android.net.Uri;

public abstract interface UrlFilter
{
  public abstract boolean accepts(Uri paramUri);
}
