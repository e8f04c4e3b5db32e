/*
 * Builds the final item for a video element: type 1, source "youtube", the element's Uri as media
 * Uri plus the page Uri, posted through postResult. The file name is the title plus .mp4, so Clip
 * gives Clip.mp4, and an empty title gives Movie.mp4. The item's own title may stay null.
 */
package com.app.settings;

import android.net.Uri;
import android.text.TextUtils;

class YoutubeTitleCallback
  implements TitleCallback
{
  final YoutubeLinkFetcher owner;
  final Uri uri;

  YoutubeTitleCallback(YoutubeLinkFetcher paramYoutubeLinkFetcher, Uri paramUri)
  {
    owner = paramYoutubeLinkFetcher;
    uri = paramUri;
  }

  public void onTitle(String title)
  {
    String fileName;
    String baseName = title;
    if (TextUtils.isEmpty(baseName))
      baseName = "Movie";
    fileName = baseName + ".mp4";
    MutableMediaItem item = new MutableMediaItem();
    item.setSource("youtube");
    item.setType(1);
    item.setTitle(title);
    item.setFileName(fileName);
    item.setMediaUri(uri);
    item.setPageUri(owner.getSource().getUri());
    owner.postResult(item);
  }
}
