/*
 * Calls drainQueue; scheduleDrain posts it so the drain runs on the handler's thread.
 */
package com.app.settings;

class QueueDrainer
  implements Runnable
{
  final LinkFetcher fetcher;

  QueueDrainer(LinkFetcher fetcher)
  {
    this.fetcher = fetcher;
  }

  public void run()
  {
    fetcher.drainQueue();
  }
}
