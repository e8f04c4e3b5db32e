package com.app.settings.download;

import android.content.Context;

import com.media.common.MediaScanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the central component of the download service. It is
 * responsible for:
 * <ol>
 * <li>Managing the download history.</li>
 * <li>Managing the {@link DownloadHistoryListener} observers.</li>
 * <li>Scheduling an enqueued download.</li>
 * <li>Notifying the concerned listeners (status and progress update)</li>
 * </ol>
 *
 * <h3>Listeners</h3>
 * <ul>
 * <li>
 * A {@link DownloadStatusListener} is notified whenever a download changes status.
 * </li>
 * <li>
 * A {@link DownloadProgressListener} is notified on any receiving of bytes.
 * </li>
 *
 * </ul>
 */
public class DownloadManager implements DownloadHistoryService, HistoryTrimListener {
   /**
    * Only the first constructed manager is registered. getInstance returns null until one is
    * constructed.
    */
   private static DownloadManager instance; // singleton

   private boolean mediaScanEnabled = true;

   private DownloadSettings configuration;

   /**
    * Set once the storage is attached. It is volatile so that loadHistory can read it without
    * holding the lock.
    */
   volatile boolean ready;

   private HashMap historyObservers = new HashMap();
   private DownloadHistoryStore storage;
   /**
    * Contains refs to {@link DownloadProgressListener}.
    */
   private Set progressListeners = new LinkedHashSet();
   /**
    * Contains refs to {@link DownloadStatusListener}.
    */
   private Set statusListeners = new LinkedHashSet();

   /**
    * Contains all {@link com.app.settings.download.Download} objects which are in the download history.
    */
   private List history;

   /**
    * Contains entries from {@link #history} which are known to have a {@link Download#isDone() status different than done}.
    */
   private List pending;

   /**
    * Queues downloads which are waiting to be executed.
    */
   private List queue;

   Context context;

   /**
    * Gets the singleton instance.
    */
   public static DownloadManager getInstance() {
      // Locked on the class to match registerInstance.
      synchronized (DownloadManager.class) {
         return DownloadManager.instance;
      }
   }

   public DownloadManager(Context context) {
      this.history = new ArrayList();
      this.pending = new ArrayList();
      this.queue = new LinkedList();
      this.context = context;
      registerInstance();
   }

   private DownloadManager() {
      this(null);
   }

   private void notifyHistoryChanged(long flags, Map data) {
      Collection<FlagSet> values = historyObservers.values();
      for (FlagSet flagSet : values) {
         if (flagSet.hasFlag(flags)) {
            flagSet.owner.downloadHistoryDidChange(flags, data);
         }
      }
   }

   static void attachOpenedStorage(DownloadManager manager, DownloadHistoryStore storage) {
      manager.attachStorage(storage);
   }

   /**
    * Attaches the opened storage, loads the recent history from it and wakes up
    * the threads waiting for the manager to be ready.
    */
   private void attachStorage(DownloadHistoryStore storage) {
      // Trimming before loading keeps the loaded history within the configured capacity; the
      // listener is set after it, so this first trim doesn't fill the history a second time.
      // Readiness is signalled only after history is filled, so waiters see it populated.
      this.storage = storage;
      this.storage.setCapacity(getConfiguration().getHistoryCapacity());
      this.storage.trimHistory();
      this.storage.setListener(this);
      this.history.addAll(this.storage.loadRecent());

      synchronized (this) {
         this.ready = true;
         this.notifyAll();
      }
   }

   /**
    * Removes a finished download from the queues and saves it to the storage.
    */
   private void discardDownload(Download d) {
      queue.remove(d);
      if (!pending.remove(d)) {
         // removed from the history before it finished
         return;
      }
      // The download is persisted only once it is finished. The media scan needs getSavedFile to
      // be non-null for a completed download.
      storage.save(d);

      // only completed downloads are scanned
      if (mediaScanEnabled && d.getStatus() == 4) {
         MediaScanner.scanFile(context, d.getSavedFile().getPath(), null, null);
      }
   }

   private void registerInstance() {
      synchronized (DownloadManager.class) {
         if (DownloadManager.instance == null) {
            DownloadManager.instance = this;
         }
      }
   }

   public DownloadManager setConfiguration(DownloadSettings configuration) {
      this.configuration = configuration;
      return this;
   }

   public DownloadManager setMediaScanEnabled(boolean isEnabled) {
      this.mediaScanEnabled = isEnabled;
      return this;
   }

   public void loadHistory(ResultCallback cb) {
      // Callback code 0 means the history is already loaded. Code 1 means the caller must wait
      // until ReadyWaitTask reports.
      boolean ready = this.ready;
      if (ready) {
         // already loaded
         cb.onResult(0);
      } else {
         // waiting for the storage
         cb.onResult(1);
         TaskRunner tr = TaskRunner.getInstance();
         tr.executeTask(new ReadyWaitTask(this, this, cb));
      }
   }

   public void addProgressListener(DownloadProgressListener p) {
      progressListeners.add(p);
   }

   public void addStatusListener(DownloadStatusListener p) {
      statusListeners.add(p);
   }

   /**
    * Adds a fresh {@link Download} to the queue, the pending downloads and the history,
    * and notifies the history observers.
    */
   public void addDownload(Download download) {
      // A download that has started or finished would corrupt the queue and pending lists, so it
      // is rejected.
      if (download.isDone() || download.isActive()) {
         throw new IllegalStateException("only a fresh Download can be added.");
      }
      // Timestamps are in seconds with a fractional part. CreatedAtComparator orders the history
      // by this value.
      download.setCreatedAt(System.currentTimeMillis() / 1000.0);

      queue.add(download);
      pending.add(download);
      history.add(download);

      Map data = new HashMap();
      data.put("download", download);
      notifyHistoryChanged(1L, data);
   }

   /**
    * Removes the {@link DownloadHistoryListener} for new, removed and bulk-update events.
    *
    * @param listener The listener
    */
   public void removeObserver(DownloadHistoryListener listener) {
      removeObserver(listener, 7L);
   }

   /**
    * If a listener had been previously added, adds the <code>flags</code>
    * to the listeners flags bitset. If no listener was associated with the given
    * <code>observer</code>, adds it, but only if flags contains at least one flag.
    */
   public void addObserver(DownloadHistoryListener observer, long flags) {
      FlagSet set = (FlagSet) historyObservers.get(observer);
      if (set != null) {
         set.addFlag(flags);
      } else {
         FlagSet fs = new FlagSet(flags, observer);
         // An observer with flags 0 is not stored. It would never be notified anyway.
         if (fs.isEmpty() == false) {
            historyObservers.put(observer, fs);
         }
      }
   }

   /**
    * Rebuilds the history from the storage and the pending downloads after the storage was trimmed.
    */
   @Override
   public void onTrimmed(DownloadHistoryStore store, int amount) {
      List newHistory = new ArrayList();
      List toLoad = storage.loadRecent();
      newHistory.addAll(toLoad);
      // Pending downloads are not yet in storage, so they are added back before the sort by
      // creation time.
      newHistory.addAll(pending);

      Collections.sort(newHistory, new CreatedAtComparator(this));

      history.clear();
      history.addAll(newHistory);

      notifyHistoryChanged(4L, null);
   }

   /**
    * Opens the storage holding the download history.
    */
   public void openStorage() {
      // runs on the calling thread
      Runnable r = new StorageOpener(this);
      (new Thread(r)).run();
   }

   /**
    * Removes the {@link DownloadProgressListener} from the
    * manager, so it is no longer notified on any significant
    * receiving of bytes.
    *
    * @param l The listener
    */
   public void removeProgressListener(DownloadProgressListener l) {
      progressListeners.remove(l);
   }

   public void removeStatusListener(DownloadStatusListener l) {
      statusListeners.remove(l);
   }

   /**
    * If a listener had been previously added, removes the <code>flags</code>
    * from the listeners flags bitset. If the listener is interested in no type of event,
    * it is removed. If no listener was associated with the given
    * <code>observer</code>, the call has no effect.
    */
   public void removeObserver(DownloadHistoryListener listener, long flags) {
      FlagSet set = (FlagSet) historyObservers.get(listener);
      if (set != null) {
         set.removeFlag(flags);
         if (set.isEmpty()) {
            historyObservers.remove(listener);
         }
      }
   }

   public boolean removeDownload(Download download) {
      boolean removed;
      // Removes from the in-memory history, the queue and the pending downloads.
      if (getDownloads().remove(download)) {
         queue.remove(download);
         pending.remove(download);
         storage.deleteEntry(download);
         Map data = new HashMap();
         data.put("download", download);
         notifyHistoryChanged(2L, data);
         removed = true;
      } else {
         removed = false;
      }
      return removed;
   }

   public DownloadSettings getConfiguration() {
      return configuration;
   }

   public void enqueue(Download dl) {
      // The manager itself receives the download's status and progress callbacks and passes them
      // on to listeners.
      dl.setListener(getScheduler());
      addDownload(dl);
   }

   List getDownloads() {
      return history;
   }

   @Override
   public void downloadDidChangeStatus(Download dl) {
      // Finished downloads are saved before the listeners run, so the history entry is persisted
      // when they react.
      if (dl.isDone()) {
         discardDownload(dl);
      }
      for (Iterator i = statusListeners.iterator(); i.hasNext(); ) {
         DownloadStatusListener l = (DownloadStatusListener) i.next();
         l.downloadDidChangeStatus(dl);
      }
   }

   @Override
   public void downloadDidReceiveSomeBytes(Download dl) {
      for (Iterator i = progressListeners.iterator(); i.hasNext(); ) {
         DownloadProgressListener listener = (DownloadProgressListener) i.next();
         listener.downloadDidReceiveSomeBytes(dl);
      }
   }

   /**
    * Takes the first queued download, or returns null if the queue is empty.
    */
   Download pollPending() {
      Download dl;

      if (queue.size() > 0) {
         dl = (Download) queue.get(0);
         queue.remove(0);
      } else {
         dl = null;
      }
      return dl;
   }

   /**
    * Returns the listener which is set on enqueued downloads.
    */
   public DownloadHistoryService getScheduler() {
      return this;
   }

   public void reloadStorage() {
      // reloading storage also means updating properties
      storage.setCapacity(getConfiguration().getHistoryCapacity());
      storage.trimHistory();
   }
}
