/*
 * Posted by untrack once nothing is pending; clearing the running flag triggers the listener's
 * onIdle.
 */
package com.app.settings;

class IdleStopRunnable
  implements Runnable
{
  final LinkFetcher fetcher;

  IdleStopRunnable(LinkFetcher paramLinkFetcher)
  {
    fetcher = paramLinkFetcher;
  }

  public void run()
  {
    fetcher.setRunning(false);
  }
}
