/*
 * Holds one shared set of FetcherFactory objects and picks a LinkFetcher for a PageSource. The
 * first factory that accepts the page Uri and returns a non-null fetcher wins; if none does, a
 * plain LinkFetcher is built. Registering a factory first drops any factory of the same class.
 */
package com.app.settings;

import android.net.Uri;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FetcherRegistry
{
  private static FetcherRegistry instance = new FetcherRegistry();
  private Set fetchers;

  public LinkFetcher createFetcher(PageSource source, LinkFetcherListener linkFetcherListener)
  {
    LinkFetcher fetcher;
    Uri uri = source.getUri();
    Iterator iterator = fetchers.iterator();
    // Factories are visited in HashSet order, which is unspecified, so when two factories accept
    // the same Uri either one may win.
    do
    {
      if (!iterator.hasNext())
      {
        fetcher = new LinkFetcher(source, linkFetcherListener);
        break;
      }
      FetcherFactory factory = (FetcherFactory)iterator.next();
      if (factory.accepts(uri))
      {
        fetcher = factory.createFetcher(source);
        if (fetcher != null)
          break;
      }
    }
    while (true);
    // Factory-built fetchers get their listener only here.
    fetcher.setListener(linkFetcherListener);
    return fetcher;
  }

  public static FetcherRegistry getInstance()
  {
    return instance;
  }

  /**
   * A factory replaces the one of its class registered before, so each splash leaves one.
   */
  public void registerFactory(FetcherFactory factory)
  {
    Iterator iterator = fetchers.iterator();
    while (iterator.hasNext())
      if (iterator.next().getClass() == factory.getClass())
        iterator.remove();
    fetchers.add(factory);
  }
  
  {
    fetchers = new HashSet();
  }
}
