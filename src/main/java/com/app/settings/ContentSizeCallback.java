/*
 * Handles the HEAD result for an img element by passing uri, title and bundle to
 * dispatchWithBundle, so the image is posted as a type 3 item with its size.
 */
package com.app.settings;

import android.net.Uri;
import android.os.Bundle;

class ContentSizeCallback
  implements BundleCallback
{
  final LinkFetcher fetcher;
  final Uri uri;
  final String title;

  ContentSizeCallback(LinkFetcher fetcher, Uri uri, String title)
  {
    this.fetcher = fetcher;
    this.uri = uri;
    this.title = title;
  }

  public void onBundle(Bundle bundle)
  {
    fetcher.dispatchWithBundle(uri, title, bundle);
  }
}
