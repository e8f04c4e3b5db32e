/*
 * Passes on the first non-empty value of the fetched title and fallbackTitle, or null when both
 * are empty. YoutubeLinkFetcher supplies the video id as the fallback, so a reply without a title
 * yields an id such as "abc" as the title.
 */
package com.app.settings;

import android.text.TextUtils;

class TitleFallbackCallback
  implements TitleCallback
{
  final YoutubeLinkFetcher owner;
  final String fallbackTitle;
  final TitleCallback next;

  TitleFallbackCallback(YoutubeLinkFetcher owner, TitleCallback next, String fallbackTitle)
  {
    this.owner = owner;
    this.next = next;
    this.fallbackTitle = fallbackTitle;
  }

  public void onTitle(String title)
  {
    if (!TextUtils.isEmpty(title))
      next.onTitle(title);
    else if (!TextUtils.isEmpty(fallbackTitle))
      next.onTitle(fallbackTitle);
    else
      next.onTitle(null);
  }
}
