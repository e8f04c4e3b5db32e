/*
 * Handles the end of a video info request. It removes the request from pendingRequests and reads
 * the body only on success. It then hands extractTitle's result, or null for a failed or empty
 * reply, to the title callback.
 */
package com.app.settings;

import com.b.a.http.HttpRequestRunner;
import com.b.a.http.HttpResponseListener;

class YoutubeInfoListener
  implements HttpResponseListener
{
  final YoutubeLinkFetcher owner;
  final TitleCallback callback;

  YoutubeInfoListener(YoutubeLinkFetcher owner, TitleCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  public void onComplete(HttpRequestRunner request, boolean success)
  {
    owner.pendingRequests.remove(request);
    byte[] responseData = null;
    if (success)
      responseData = request.getResponseBody();
    if ((responseData == null) || (responseData.length == 0))
    {
      callback.onTitle(null);
    }
    else
    {
      String title = owner.extractTitle(responseData);
      callback.onTitle(title);
    }
    // Untracked last, after the callback has posted the item, so the fetcher cannot go idle before
    // the result is out.
    owner.untrack(request);
  }
}
