/*
 * Plain holder behind the fetchers' results; each field stays null or 0 until its package-private
 * setter runs. LinkFetcher fills type, media or page Uri, title and size. YoutubeTitleCallback
 * also sets file name and source but never sets size, which then stays 0.
 */
package com.app.settings;

import android.net.Uri;

class MutableMediaItem
  implements MediaItem
{
  private String fileName;
  private Uri mediaUri;
  private long size;
  private String source;
  private String title;
  private int type;
  private Uri pageUri;

  public String getFileName()
  {
    return fileName;
  }

  public Uri getMediaUri()
  {
    return mediaUri;
  }

  
  public Uri getPageUri()
  {
    return pageUri;
  }
  
  void setPageUri(Uri paramUri)
  {
    pageUri = paramUri;
  }
  
  public long getSize()
  {
    return size;
  }

  public String getSource()
  {
    return source;
  }

  public String getTitle()
  {
    return title;
  }

  public int getType()
  {
    return type;
  }

  void setFileName(String paramString)
  {
    fileName = paramString;
  }

  void setMediaUri(Uri paramUri)
  {
    mediaUri = paramUri;
  }

  void setSize(long paramLong)
  {
    size = paramLong;
  }

  void setSource(String paramString)
  {
    source = paramString;
  }

  void setTitle(String paramString)
  {
    title = paramString;
  }

  void setType(int paramInt)
  {
    type = paramInt;
  }
}
