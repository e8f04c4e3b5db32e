/*
 * Connects PageSource to its LinkFetcher. The type 0 end marker starts the HEAD queue, every other
 * event goes to dispatchByType, and once the fetcher is cancelled all events are ignored.
 */
package com.app.settings;

import android.net.Uri;

import java.util.Map;

class ParseListenerForwarder
  implements ParseListener
{
  final LinkFetcher fetcher;

  ParseListenerForwarder(LinkFetcher paramLinkFetcher)
  {
    fetcher = paramLinkFetcher;
  }

  public void onLink(int type, Uri uri, String title, Map params)
  {
    if (!fetcher.cancelled)
      switch (type)
      {
      default:
        fetcher.dispatchByType(uri, type, title, params);
        break;
      case 0:
        fetcher.startQueue();
      }
  }
}
