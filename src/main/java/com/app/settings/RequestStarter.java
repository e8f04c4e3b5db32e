/*
 * Posted by requestVideoInfo so the info request is executed on the fetcher's handler thread, or
 * inline when already there.
 */
package com.app.settings;

import com.b.a.http.HttpRequestRunner;

class RequestStarter
  implements Runnable
{
  final HttpRequestRunner request;
  final YoutubeLinkFetcher owner;

  RequestStarter(YoutubeLinkFetcher youtubeLinkFetcher, HttpRequestRunner request)
  {
    owner = youtubeLinkFetcher;
    this.request = request;
  }

  public void run()
  {
    request.execute();
  }
}
