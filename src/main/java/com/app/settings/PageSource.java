/*
 * Parses a page's HTML with jsoup and reports what it finds to a ParseListener. parse first
 * reports each anchor with an href as type 1, then each img, iframe, embed or video element with a
 * src as types 2 to 5. Every target is resolved against the page Uri, and parse ends with
 * onLink(0, null, null, null). Nothing is parsed unless a listener is set first.
 */
package com.app.settings;

import android.net.Uri;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.client.utils.URIUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PageSource
{
  private ParseListener listener;
  private String html;
  /**
   * The page Uri as a java.net.URI, used as the base for resolving relative links; parse sets it.
   */
  private URI parsedUri;
  private Uri uri;
  private Document document;

  private PageSource()
  {
    this(null, null);
  }

  public PageSource(String html, Uri uri)
  {
    this.html = html;
    this.uri = uri;
  }

  /**
   * Resolves href against the page, so on a page at /a/b.html the href ../c.mp4 becomes /c.mp4 on
   * the same host. A null href, or one URIUtils rejects, gives null, and callers then skip the
   * element.
   */
  private Uri resolveLink(String href)
  {
    Uri resolved = null;
    if (href != null)
    {
      URI uri = null;
      try {
        uri = URIUtils.resolve(parsedUri, href);
      } catch (IllegalArgumentException e) {
      }
      
      if (uri != null) {
        resolved = Uri.parse(uri.toString());
      }
    }
    return resolved;
  }

  /**
   * Wraps the attributes under the single key "attributes", which YoutubeLinkFetcher reads for
   * data-youtube-id.
   */
  private Map buildAttributes(Attributes attrs)
  {
    Map map = new HashMap();
    map.put("attributes", attrs);
    return map;
  }

  /**
   * Other tags give -1, and parseMedia skips them.
   */
  protected int mediaTypeOf(Element element)
  {
    int ret = -1;
    String tagName = element.tagName();
    if ("img".equals(tagName))
    {
      ret = 2;
    }
    else if ("iframe".equals(tagName))
    {
      ret = 3;
    }
    else if ("embed".equals(tagName))
    {
      ret = 4;
    }
    else if ("video".equals(tagName))
    {
      ret = 5;
    }
    
    return ret;
  }

  public Uri getUri()
  {
    return uri;
  }

  public void setListener(ParseListener listener)
  {
    this.listener = listener;
  }

  public void parse()
  {
    if (listener != null)
    {
      try {
        parsedUri = new URI(uri.toString());
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }

      document = Jsoup.parse(html);
      parseLinks();
      parseMedia();
      // Drops the parsed tree once both passes are done, so parseLinks and parseMedia only work
      // inside parse.
      document = null;
      if (listener != null) {
        listener.onLink(0, null, null, null);
      }
    }
  }

  protected void parseLinks()
  {
    Elements links = document.select("a[href]");
    Iterator it = links.iterator();
    while (it.hasNext()) {
      Element element = (Element)it.next();
      String text = element.text();
      String href = element.attr("href");
      Uri target = resolveLink(href);
      if (target != null) {
        if (listener != null) {
          // The anchor text, trimmed, becomes the title.
          listener.onLink(1, target, text.trim(), buildAttributes(element.attributes()));
        }
      }
    }
  }

  protected void parseMedia()
  {
    Elements media = document.select("[src]");
    Iterator it = media.iterator();
    // The scan stops early if the listener is cleared meanwhile. The [src] selector also matches
    // tags such as script, which mediaTypeOf rejects.
    while ((it.hasNext()) && (listener != null)) {
      Element element = (Element)it.next();
      int type = mediaTypeOf(element);
      if (type != -1) {
        String source = element.attr("src");
        String title = element.attr("title");
        // jsoup's attr returns an empty string for a missing attribute; the alt text stands in.
        if (title.length() == 0) {
          title = element.attr("alt");
        }

        Uri target = resolveLink(source);
        if (target != null) {
          listener.onLink(type, target, title.trim(), buildAttributes(element.attributes()));
        }
      }
    }
  }
}
