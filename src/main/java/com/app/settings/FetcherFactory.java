/*
 * Lets FetcherRegistry pick a specialized LinkFetcher for a page Uri; createFetcher may return
 * null to fall through.
 */
package com.app.settings;

import android.net.Uri;

public abstract interface FetcherFactory
{
  public abstract boolean accepts(Uri paramUri);

  public abstract LinkFetcher createFetcher(PageSource paramPageSource);
}
