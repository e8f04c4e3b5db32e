/*
 * Sends one HTTP HEAD request on AsyncTask's background thread and hands the response, or null,
 * back to its LinkFetcher on the main thread. Equality and hash depend only on the Uri, so
 * LinkFetcher's LinkedHashSet queue holds at most one task per Uri.
 */
package com.app.settings;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

class HeadRequestTask extends AsyncTask
{
  private LinkFetcher fetcher;
  /**
   * Read by onHeadResponse to deliver the result to whoever queued this request.
   */
  BundleCallback callback;
  Uri uri;

  HeadRequestTask(Uri uri, LinkFetcher fetcher, BundleCallback callback)
  {
    this.uri = uri;
    this.fetcher = fetcher;
    this.callback = callback;
  }

  /**
   * Only the first Uri is used. Both exception kinds are printed and swallowed, which leaves a
   * null response that onHeadResponse treats as "no size".
   */
  protected HttpResponse performHead(Uri[] uris)
  {
    HttpResponse response = null;
    HttpHead head = new HttpHead(uris[0].toString());
    HttpClient httpClient = new DefaultHttpClient();
    try
    {
      response = httpClient.execute(head);
    }
    catch (ClientProtocolException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return response;
  }

  protected void onHeadResult(HttpResponse response)
  {
    fetcher.onHeadResponse(this, response);
  }

  protected Object doInBackground(Object[] uris)
  {
    return performHead((Uri[])uris);
  }

  public boolean equals(Object other)
  {
    boolean equal;
    if ((other instanceof HeadRequestTask))
      equal = uri.equals(((HeadRequestTask)other).uri);
    else
      equal = false;
    return equal;
  }

  public int hashCode()
  {
    return uri.hashCode();
  }

  /**
   * Runs on the UI thread after doInBackground; AsyncTask skips it when the task was cancelled.
   */
  protected void onPostExecute(Object response)
  {
    onHeadResult((HttpResponse)response);
  }
}
