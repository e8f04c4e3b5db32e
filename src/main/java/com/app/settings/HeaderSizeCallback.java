/*
 * Handles the HEAD result for a link that FileTypes classed as type 3, forwarding uri, title and
 * bundle to dispatchWithBundle so a type 3 item with the reported size is posted.
 */
package com.app.settings;

import android.net.Uri;
import android.os.Bundle;

class HeaderSizeCallback
  implements BundleCallback
{
  final LinkFetcher fetcher;
  final String title;
  final Uri uri;

  HeaderSizeCallback(LinkFetcher paramLinkFetcher, Uri paramUri, String paramString)
  {
    fetcher = paramLinkFetcher;
    uri = paramUri;
    title = paramString;
  }

  public void onBundle(Bundle paramBundle)
  {
    fetcher.dispatchWithBundle(uri, title, paramBundle);
  }
}
