/*
 * Calls parse on the fetcher's current PageSource, which must already be set.
 */
package com.app.settings;

class ParserStarter
  implements Runnable
{
  final LinkFetcher fetcher;

  ParserStarter(LinkFetcher value)
  {
    fetcher = value;
  }

  public void run()
  {
    fetcher.source.parse();
  }
}
