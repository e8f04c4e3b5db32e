/*
 * Delivers one item to the fetcher's listener as read when this runs, so the item is dropped if
 * the listener is null at that moment.
 */
package com.app.settings;

class ResultDispatcher
  implements Runnable
{
  final MediaItem item;
  final LinkFetcher fetcher;

  ResultDispatcher(LinkFetcher fetcher, MediaItem item)
  {
    this.fetcher = fetcher;
    this.item = item;
  }

  public void run()
  {
    if (fetcher.listener != null)
      fetcher.listener.onResult(item);
  }
}
