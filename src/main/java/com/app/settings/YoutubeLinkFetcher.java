/*
 * Replaces LinkFetcher's handling of video elements: each one becomes a type 1 item named after a
 * title. When the element has no title, a get_video_info request for the element's
 * data-youtube-id, or for the page's own video id, supplies one. Info requests count toward idle
 * detection and sit in pendingRequests so cancelAll can stop them.
 */
package com.app.settings;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.http.client.methods.HttpGet;
import org.jsoup.nodes.Attributes;

import com.b.a.http.HttpRequestBuilder;
import com.b.a.http.HttpRequestRunner;

public class YoutubeLinkFetcher extends LinkFetcher
{
  /**
   * LITERAL makes the pattern match a plain ampersand.
   */
  private static final Pattern ampersandPattern = Pattern.compile("&", Pattern.LITERAL);
  private boolean enabled;
  Set pendingRequests;
  /**
   * The initial value marks pageVideoId as not yet computed.
   */
  private String cachedVideoId = "";

  /**
   * Reads the v parameter from the query when the path starts with /watch. Otherwise it reads it
   * from the part of a /watch fragment after the first ? or !. The fragment /watch?v=abc splits
   * into /watch and v=abc and gives abc, while a bare /watch fragment gives null.
   */
  public static String extractVideoId(Uri uri)
  {
    String videoId = null;
    String path = uri.getPath();
    if ((path == null) || (!path.startsWith("/watch")))
    {
      String fragment = uri.getFragment();
      if ((fragment != null) && (fragment.startsWith("/watch")))
      {
        String[] parts = fragment.split("[\\?\\!]", 2);
        videoId = videoIdFromQuery(parts[(-1 + parts.length)]);
      }
    }
    else
    {
      videoId = videoIdFromQuery(uri.getQuery());
    }
    return videoId;
  }

  /**
   * Parses a form-encoded reply, in which the first pair whose decoded name is title wins. Plus
   * signs become spaces before percent-decoding, so title=My+Clip%21 gives My Clip!. Returns null
   * when no such pair exists. Bytes are decoded with the platform default charset.
   */
  String extractTitle(byte[] data)
  {
    String dataStr = new String(data);
    String[] pairs = ampersandPattern.split(dataStr);
    for (int i = 0; i < pairs.length; i++)
    {
      int index = pairs[i].indexOf('=');
      if (index != -1)
      {
        String name = pairs[i].substring(0, index);
        String value = pairs[i].substring(index + 1);
        if ("title".equals(Uri.decode(name)))
          return Uri.decode(value.replace("+", " "));
      }
    }
    return null;
  }

  void setEnabled(boolean flag)
  {
    enabled = flag;
  }

  public static String videoIdFromQuery(String queryString)
  {
    return new Uri.Builder().encodedQuery(queryString).build().getQueryParameter("v");
  }

  /**
   * The request is tracked and listed before it is started, so neither idle detection nor
   * cancelAll can miss it.
   */
  private void requestVideoInfo(String videoId, TitleCallback callback)
  {
    Uri uri = Uri.parse("http://www.youtube.com/get_video_info?el=detailpage").buildUpon().appendQueryParameter("video_id", videoId).build();
    HttpGet get = new HttpGet(uri.toString());
    HttpRequestRunner request = new HttpRequestRunner(new HttpRequestBuilder(), get, new YoutubeInfoListener(this, callback));
    request.setMaxResponseSize(2097152L);
    track(request);
    pendingRequests.add(request);
    post(new RequestStarter(this, request));
  }

  /**
   * Computed once from the page Uri; a missing id is stored as null, so later calls return null
   * without recomputing.
   */
  private String pageVideoId() {
    if ("".equals(cachedVideoId))
    {
      cachedVideoId = extractVideoId(getSource().getUri());
      if (TextUtils.isEmpty(cachedVideoId)) {
          cachedVideoId = null;
      }
    }
    return cachedVideoId;
  }

  /**
   * Runs from the LinkFetcher constructor, before this class's own field initializers.
   */
  protected void initialize()
  {
    super.initialize();
    pendingRequests = new HashSet();
  }

  /**
   * Type 5 elements are dropped unless enabled is set and type 1 is allowed, since they are posted
   * as type 1. A non-empty element title builds the item at once, with no request.
   */
  protected void dispatchByType(Uri uri, int type, String title, Map params)
  {
    if (type != 5) {
      super.dispatchByType(uri, type, title, params);
    } else if ((enabled) && (isTypeAllowed(1))) {
      TitleCallback callback = new YoutubeTitleCallback(this, uri);
      if (!TextUtils.isEmpty(title)) {
          callback.onTitle(title);
      } else {
        Object node = params.get("attributes");
        String id = null;
        if ((node instanceof Attributes)) {
            id = ((Attributes)node).get("data-youtube-id");
        }
        // an element without its own video id stands for the page's video
        if (TextUtils.isEmpty(id)) {
            id = pageVideoId();
        }
        requestVideoInfo(id, new TitleFallbackCallback(this, callback, id));
      }
    }
  }

  /**
   * Also cancels info requests, which the base method does not know about.
   */
  protected void cancelAll() {
    super.cancelAll();
    Iterator iterator = pendingRequests.iterator();
    while (iterator.hasNext()) {
      ((HttpRequestRunner)iterator.next()).cancel();
    }
  }
}
