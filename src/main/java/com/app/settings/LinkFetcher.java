/*
 * Turns the links and media a PageSource reports into MediaItems for a LinkFetcherListener.
 * ParseListenerForwarder feeds each element to dispatchByType. Some elements become items at once,
 * while others queue a HeadRequestTask whose reply supplies a file size. Queued tasks start only
 * after parsing ends, through drainQueue, which starts one task per call and is called again after
 * each reply. Outstanding work is held in a lock-guarded pending set; when that set empties while
 * the fetcher is running, an IdleStopRunnable clears running and fires onIdle.
 */
package com.app.settings;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

import com.app.settings.download.TaskRunner;

public class LinkFetcher
{
  /**
   * Set by cancelAll; ParseListenerForwarder then drops further parse events, including the end
   * marker.
   */
  boolean cancelled;
  LinkFetcherListener listener;
  private Object lock;
  /**
   * Upper bound on HEAD tasks running at once; initialize sets it to 3.
   */
  private int maxConcurrent;
  /**
   * Outstanding work (HEAD tasks, and info requests in YoutubeLinkFetcher); when it is empty the
   * fetcher goes idle. Guarded by lock.
   */
  private Set pending;
  private Handler handler;
  private boolean running;
  /**
   * HEAD tasks that have started and not yet been answered.
   */
  private Set activeTasks;
  /**
   * Item types that may be posted; null allows every type.
   */
  private Set allowedTypes;
  /**
   * HEAD tasks waiting to start, kept in insertion order so drainQueue starts them first in, first
   * out.
   */
  private LinkedHashSet queued;
  PageSource source;

  private UrlFilter urlFilter;

  /**
   * Returns -1 when Content-Length is absent and 0 when it is not a number; a header of "1024"
   * gives 1024.
   */
  private long parseContentLength(HttpResponse paramHttpResponse)
  {
    long l = -1;
    Header localHeader = paramHttpResponse.getFirstHeader("Content-Length");
    if (localHeader != null) {
      try
      {
        l = Long.parseLong(localHeader.getValue());
      }
      catch (NumberFormatException localNumberFormatException)
      {
        l = 0;
      }
    }
    return l;
  }

  private void dispatchItem(Uri paramUri, int paramInt, String paramString)
  {
    dispatchItemSized(paramUri, paramInt, paramString, -1L);
  }

  /**
   * A size of -1 means unknown. Only type 1 items also record the page Uri. The item still has to
   * pass the allowed-type check in postResult.
   */
  private void dispatchItemSized(Uri paramUri, int paramInt, String paramString, long paramLong)
  {
    MutableMediaItem item = new MutableMediaItem();
    item.setType(paramInt);
    item.setMediaUri(paramUri);
    item.setTitle(paramString);
    item.setSize(paramLong);
    if (paramInt == 1)
      item.setPageUri(getSource().getUri());
    postResult(item);
  }

  /**
   * Calls the listener on the current thread, skipping both the allowed-type check and post.
   */
  private void dispatchDirect(Uri pageUri, String title)
  {
    MutableMediaItem item = new MutableMediaItem();
    item.setType(1);
    item.setPageUri(pageUri);
    item.setTitle(title);
    if (listener != null)
      listener.onResult(item);
  }

  /**
   * A null bundle, or one without "filesize", gives size -1; the item is always type 3.
   */
  void dispatchWithBundle(Uri paramUri, String paramString, Bundle paramBundle)
  {
    long l;
    if (paramBundle != null)
      l = paramBundle.getLong("filesize", -1);
    else
      l = -1;
    dispatchItemSized(paramUri, 3, paramString, l);
  }

  /**
   * The UrlFilter takes precedence. Otherwise only http and https links are classified by
   * FileTypes.typeFromUri: type 0 is dropped, type 3 waits for a HEAD request to learn its size,
   * and any other type is posted at once with size -1.
   */
  private void handleUri(Uri uri, String title, Map params)
  {
    if ((urlFilter != null) && (urlFilter.accepts(uri)))
      dispatchDirect(uri, title);
    else if (isHttpScheme(uri.getScheme()))
    {
      int type = FileTypes.typeFromUri(uri);
      switch (type)
      {
      default:
        dispatchItem(uri, type, title);
        break;
      case 0:
        break;
      case 3:
        resolveWithCallback(uri, new HeaderSizeCallback(this, uri, title));
        break;
      }
    }
  }

  /**
   * Runs on the AsyncTask's post-execute step. A null response or a non-200 status calls back
   * with null, and the task is still removed and the next one is started.
   */
  void onHeadResponse(HeadRequestTask task, HttpResponse response)
  {
    Bundle bundle = null;
    if (response != null)
    {
      StatusLine statusLine = response.getStatusLine();
      // Only status 200 yields a bundle, and a 200 reply without a usable length still carries -1
      // or 0.
      if (statusLine.getStatusCode() == 200)
      {
        bundle = new Bundle();
        bundle.putLong("filesize", parseContentLength(response));
      }
    }
    // The callback posts the item before untrack runs, and drainQueue tracks the next task before
    // this one is untracked. Because of this order, pending never looks empty between two
    // requests, and onIdle cannot fire early.
    task.callback.onBundle(bundle);
    activeTasks.remove(task);
    drainQueue();
    untrack(task);
  }

  /**
   * Acts only on a real change; onIdle is sent only when the state goes from running to stopped.
   */
  void setRunning(boolean flag)
  {
    if (running != flag)
    {
      running = flag;
      if ((!flag) && (listener != null))
        listener.onIdle();
    }
  }

  protected static boolean isHttpScheme(String scheme)
  {
    return ("http".equals(scheme)) ||
      ("https".equals(scheme));
  }

  private void resolveHead(Uri uri, String title, Map params)
  {
    if (isHttpScheme(uri.getScheme()))
      resolveWithCallback(uri, new ContentSizeCallback(this, uri, title));
  }

  private void handleFiltered(Uri uri, String title, Map params)
  {
    if ((urlFilter != null) && (urlFilter.accepts(uri)))
      dispatchDirect(uri, title);
  }

  private void handleDirectLink(Uri uri, String title, Map params)
  {
    if (isHttpScheme(uri.getScheme()))
      dispatchItem(uri, 1, title);
  }

  private void scheduleDrain()
  {
    post(new QueueDrainer(this));
  }

  public LinkFetcher()
  {
    this(null, null);
  }

  /**
   * Uses a Handler on the main looper, so results reach the listener on the UI thread.
   */
  public LinkFetcher(PageSource paramPageSource, LinkFetcherListener paramLinkFetcherListener)
  {
    this(new Handler(Looper.getMainLooper()), paramPageSource, paramLinkFetcherListener);
  }

  /**
   * initialize runs first, before the handler is stored. Subclasses override it to create their
   * own collections.
   */
  public LinkFetcher(Handler handler, PageSource source, LinkFetcherListener listener)
  {
    initialize();
    this.handler = handler;
    setSource(source);
    setListener(listener);
  }

  /**
   * Starts at most one task per call, and only while fewer than maxConcurrent are active. With
   * nothing queued, it calls untrack(null) just to check for idle. Each task is tracked before it
   * runs, so its pending entry exists for the whole request.
   */
  final void drainQueue()
  {
    if (queued == null)
      untrack(null);
    else if (activeTasks.size() < maxConcurrent)
    {
      if (queued.isEmpty())
      {
        untrack(null);
      }
      else
      {
        HeadRequestTask task = (HeadRequestTask)queued.iterator().next();
        activeTasks.add(task);
        track(task);
        queued.remove(task);
        TaskRunner.getInstance().executeTask(task, new Uri[] { task.uri });
      }
    }
  }

  protected void initialize()
  {
    activeTasks = new HashSet();
    queued = new LinkedHashSet();
    pending = new HashSet();
    maxConcurrent = 3;
    lock = new Object();
  }

  // types as reported by PageSource: 1 link, 2 img, 3 iframe, 4 embed, 5 video
  protected void dispatchByType(Uri uri, int type, String title, Map params)
  {
    switch (type)
    {
    default:
      break;
    case 1:
      handleUri(uri, title, params);
      break;
    case 2:
      resolveHead(uri, title, params);
      break;
    case 3:
    case 4:
      handleFiltered(uri, title, params);
      break;
    case 5:
      handleDirectLink(uri, title, params);
    }
  }

  protected void resolveWithCallback(Uri uri, BundleCallback callback)
  {
    resolveOrQueue(uri, false, callback);
  }

  /**
   * Without allowAll, nothing is requested when type 3 may not be posted, since the resulting type
   * 3 item would be filtered out anyway. A Uri equal to the page's own Uri is also answered with
   * null at once. Otherwise the task is only queued, and it starts when drainQueue runs.
   */
  protected void resolveOrQueue(Uri uri, boolean allowAll, BundleCallback callback)
  {
    if ((!allowAll) && (!isTypeAllowed(3)))
      callback.onBundle(null);
    else if (uri.equals(source.getUri()))
      callback.onBundle(null);
    else
    {
      HeadRequestTask task = new HeadRequestTask(uri, this, callback);
      queued.add(task);
    }
  }

  protected void postResult(MediaItem item)
  {
    postResultIf(item, false);
  }

  /**
   * Setting flag posts the item whatever its type.
   */
  protected void postResultIf(MediaItem item, boolean flag)
  {
    if ((flag) || (isTypeAllowed(item.getType())))
      post(new ResultDispatcher(this, item));
  }

  public void setListener(LinkFetcherListener paramLinkFetcherListener)
  {
    listener = paramLinkFetcherListener;
  }

  public void setUrlFilter(UrlFilter paramUrlFilter)
  {
    urlFilter = paramUrlFilter;
  }

  public void setSource(PageSource paramPageSource)
  {
    source = paramPageSource;
  }

  /**
   * Every tracked object must later be untracked, or the fetcher never goes idle.
   */
  protected void track(Object paramObject)
  {
    synchronized (lock)
    {
      pending.add(paramObject);
    }
  }

  /**
   * Runs the runnable inline when already on the handler's looper thread. From any other thread,
   * including one without a looper, it queues the runnable on the handler.
   */
  protected void post(Runnable paramRunnable)
  {
    if (this.handler.getLooper().equals(Looper.myLooper()))
      paramRunnable.run();
    else
      this.handler.post(paramRunnable);
  }

  public void setAllowedTypes(Set paramSet)
  {
    allowedTypes = paramSet;
  }

  protected boolean isTypeAllowed(int type)
  {
    boolean result;
    if (allowedTypes == null)
      result = true;
    else
      result = allowedTypes.contains(Integer.valueOf(type));
    return result;
  }

  public PageSource getSource()
  {
    return source;
  }

  /**
   * Passing null only re-checks for idle. When the fetcher is running and nothing is pending, an
   * IdleStopRunnable is posted.
   */
  protected void untrack(Object paramObject)
  {
    synchronized (lock)
    {
      if (paramObject != null)
        pending.remove(paramObject);
      if ((isRunning()) && (pending.size() == 0))
        post(new IdleStopRunnable(this));
    }
  }

  public boolean isRunning()
  {
    return running;
  }

  /**
   * Acts only when not already running. It marks the fetcher running, routes parse events to this
   * fetcher, then starts PageSource.parse, whose final type 0 event schedules the HEAD queue.
   */
  public void start()
  {
    if (!isRunning())
    {
      setRunning(true);
      source.setListener(new ParseListenerForwarder(this));
      new Thread(new ParserStarter(this)).run();
    }
  }

  public void stop()
  {
    cancelAll();
  }

  protected void startQueue()
  {
    scheduleDrain();
  }

  /**
   * Cancels started HEAD tasks, drops queued ones, and sets cancelled so later parse events are
   * ignored.
   */
  protected void cancelAll()
  {
    if (activeTasks != null)
    {
      Iterator it = activeTasks.iterator();
      while (it.hasNext())
      {
        HeadRequestTask task = (HeadRequestTask)it.next();
        task.cancel(true);
      }
    }
    if (queued != null)
      queued.clear();
    cancelled = true;
  }
}
