/*
 * Supplies YoutubeLinkFetcher for pages on the mobile YouTube host. accepts needs an http or https
 * Uri whose host is exactly m.youtube.com and whose path or fragment yields a video id, so other
 * hosts fall through to other factories or the default fetcher. createFetcher passes on the
 * enabled flag, true by default, and the source; the registry adds the listener.
 */
package com.app.settings;

import android.net.Uri;
import android.text.TextUtils;

public class YoutubeFetcherFactory
  implements FetcherFactory
{
  private boolean enabled;

  public YoutubeFetcherFactory()
  {
    this(true);
  }

  public YoutubeFetcherFactory(boolean paramBoolean)
  {
    enabled = paramBoolean;
  }

  public LinkFetcher createFetcher(PageSource source)
  {
    YoutubeLinkFetcher fetcher = new YoutubeLinkFetcher();
    fetcher.setEnabled(enabled);
    fetcher.setSource(source);
    return fetcher;
  }

  public boolean accepts(Uri uri)
  {
    boolean result;
    if ((LinkFetcher.isHttpScheme(uri.getScheme())) && ("m.youtube.com".equals(uri.getHost())) && (!TextUtils.isEmpty(YoutubeLinkFetcher.extractVideoId(uri))))
      result = true;
    else
      result = false;
    return result;
  }
}
