/*
 * Lists the download history and turns incoming intents into queued downloads. Each list row is
 * tagged with its download, so status and progress callbacks from the download manager can find
 * that row and repaint it. onStart builds a non-cancelable wait dialog and asks the manager to
 * load history. onSetupComplete dismisses the dialog and handles the current intent, and
 * onNewIntent defers new intents until then. Listeners are added in onResume and removed in
 * onPause, so updates reach this screen only while it is in the foreground.
 */
package com.app.settings.download;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.settings.RequestParamsBuilder;
import com.media.common.DataStore;
import com.b.a.videoresolve.HandlerRegistry;
import com.b.a.videoresolve.LegacyMediaHandler;
import com.b.a.videoresolve.ResolveOptions;
import com.b.mimeintent.IntentHandler;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must supply intentToStartDownloadService. The three listener interfaces are how
 * DownloadManager pushes status, progress and history changes into this screen.
 */
abstract public class DownloadListActivity extends ListActivity implements DownloadProgressListener, DownloadStatusListener, DownloadHistoryListener {

   public static String TAG = "DownloadActivity";

   /**
    * Intent action to enqueue a single download. The URI of the file to download is the
    * {@link Intent#getData() intent data}; the {@link Intent#getType() intent type}, if set, is
    * passed to the download as its MIME type.
    */
   public static final String ACTION_ENQUEUE_ITEM = "DOWNLOAD";

   /**
    * Intent action to enqueue multiple download items, which are looked up with the key
    * {@link #EXTRA_DOWNLOADS_OBJECT_MAP_ID}.
    */
   public static final String ACTION_ENQUEUE_ITEMS = "DOWNLOAD_MULTIPLE_ITEMS";

   /**
    * Key under which DataStore holds the List of Download objects for ACTION_ENQUEUE_ITEMS; the
    * lookup passes both the intent and this key.
    */
   public static final String EXTRA_DOWNLOADS_OBJECT_MAP_ID = "DOWNLOADS_OBJECT_MAP_ID";

   /**
    * Key in the {@link Intent#getExtras() Intent extras} (optional; type: {@link String}).
    * The file name for the resource (e.g. "myfoto.jpg").
    */
   public static final String EXTRA_FILENAME = "NAME";

   /**
    * Key in the {@link Intent#getExtras() Intent extras} (optional; type: {@link String}).
    * Type of media to download; used as the name of the storage location.
    */
   public static final String EXTRA_MEDIA_TYPE = "TYPE";

   /**
    * Key in the {@link Intent#getExtras() Intent extras} (optional; type: {@link String}).
    * Recognized values: direct, finder.
    * <i>direct</i> to download as a normal file, <i>finder</i> to look up a video handler for the uri.
    */
   public static final String EXTRA_MODE = "MODE";

   /**
    * With this mode the video handler lookup is skipped and the URI is always downloaded as a
    * plain file.
    */
   public static final String MODE_DIRECT = "direct";

   /**
    * With this mode, a URI for which no handler is found ends in an error dialog instead of a
    * plain download.
    */
   public static final String MODE_FINDER = "finder";

   /**
    * Optional Parcelable Uri extra, passed only to plain downloads as their page URI; the handler
    * path ignores it.
    */
   public static final String EXTRA_REL_ITEM_PAGE_URI = "REL_ITEM_PAGE_URI";



   /**
    * Optional String option id passed to RequestParamsBuilder on the handler path; when it is
    * missing, an empty string is used.
    */
   public static final String EXTRA_OPTIONS = "OPTIONS";

   static final int ACTIVITY_WRAPPED_OPEN = 1;
   /**
    * Context menu item ids, consecutive from Menu.FIRST; onCreateContextMenu adds them and
    * onContextItemSelected dispatches on them.
    */
   static final int MENU_OPEN = Menu.FIRST;
   static final int MENU_INFO = Menu.FIRST + 1;
   static final int MENU_CANCEL = Menu.FIRST + 2;
   static final int MENU_DELETE = Menu.FIRST + 3;

   /**
    * Created in onCreate; refreshed on resume and on every history event.
    */
   private BaseAdapter historyAdapter;
   /**
    * Non-null from onStart until onSetupComplete; onNewIntent reads null as "setup finished" and
    * only then handles the intent at once.
    */
   ProgressDialog setupDialog;

   @Override
   public void downloadDidChangeStatus(Download dl) {
      // The row is repainted before any dialog appears. Status 5 (failed) may raise an error
      // dialog, and status 3 (downloading) triggers the free space check.
      redraw(dl);
      if (dl.getStatus() == 5) {
         downloadDidFail(dl);
      } else if (dl.getStatus() == 3) {
         checkDiskCapacity(dl);
      }
   }

   @Override
   public void downloadDidReceiveSomeBytes(Download dl) {
      redraw(dl);
   }

   /**
    * Callback for notifying updates to download history.
    */
   @Override
   public void downloadHistoryDidChange(long flag, Map data) {
      // The flags and data are ignored: any history event rebinds the whole list.
      historyAdapter.notifyDataSetChanged();
   }

   String failureReasonString(DownloadItem item) {
      // The item must be a Download, because the error code is only reachable through that class.
      return getResources().getString(stringIdForDownloadError((Download) item));
   }

   /**
    * Gets the download configuration.
    */
   private DownloadSettings getDownloadConfiguration() {
      return getDownloadManager().getConfiguration();
   }

   /**
    * Returns the manager's own history list, so changes made by the manager show up here directly.
    */
   final List getDownloadHistory() {
      return getDownloadManager().getDownloads();
   }

   /**
    * Subclasses can override this method to provide a custom implementation of the download manager.
    *
    * @return The current download manager.
    */
   protected DownloadManager getDownloadManager() {
      // Defaults to the singleton, which is only set once a DownloadManager has been constructed.
      return DownloadManager.getInstance();
   }

   /**
    * Recycled views keep the progress bar maximum set when they were first inflated. The tag is
    * reset on every bind, so a recycled row always points to the item it currently shows; redraw
    * and the context menus depend on that.
    */
   public View getViewForAdapter(BaseAdapter adapter, int position, View view, ViewGroup parent) {
      DownloadItem dl = (DownloadItem) adapter.getItem(position);
      if (view == null) {
         LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         view = inflater.inflate(LayoutIds.download_table_row, null);
         ProgressBar progress = (ProgressBar) view.findViewById(IdResources.progressbar);
         // The maximum matches the 0..10000 scale produced by downloadProgress.
         progress.setMax(10000);
      }
      view.setTag(dl);
      populateListItemView(view, dl);
      return view;
   }

   private void handleEnqueueMultipleItemsIntent(Intent intent) {
      // If nothing is stored under the key, nothing is enqueued. Each element must be a Download
      // or the cast fails.
      Object arg = DataStore.getInstance().get(intent, EXTRA_DOWNLOADS_OBJECT_MAP_ID);
      if (arg != null) {
         List items = (List) arg;
         Iterator iter = items.iterator();
         while (iter.hasNext()) {
            Download download = (Download) iter.next();
            getDownloadManager().enqueue(download);
         }
      }
   }

   private void handleEnqueueSingleDownloadIntent(Intent intent) {
      Uri uri = intent.getData();

      if (uri == null) {
         return;
      }
      String declaredMime = intent.getType();

      // The data is cleared so a second pass over the same intent finds no URI and returns at the
      // null check.
      intent.setData(null);
      String filename =  intent.getStringExtra(EXTRA_FILENAME);
      String mediaType = intent.getStringExtra(EXTRA_MEDIA_TYPE);

      Uri pageUri = (Uri) intent.getParcelableExtra(EXTRA_REL_ITEM_PAGE_URI);

      // Empty extras count as absent, so the defaults further down apply.
      if ("".equals(filename)) filename = null;
      if ("".equals(mediaType)) mediaType = null;

      String overrideMime = "".equals(declaredMime) ? null : declaredMime;
      String mode = intent.getStringExtra(EXTRA_MODE);

      LegacyMediaHandler videoHandler = null;

      // The handler lookup runs unless the mode is direct, which includes the case where no mode
      // is set.
      if (!MODE_DIRECT.equals(mode)) {
         videoHandler = HandlerRegistry.getInstance().findLegacyForUri(uri);
      }

      // The handler path is taken when finder mode is requested or a handler was found. With no
      // mode set and a handler found, a handler download is queued. In finder mode with no
      // handler, an error dialog is shown. With no mode set and no handler, the else branch queues
      // a plain download.
      if ((null != mode && MODE_FINDER.equals(mode)) || null != videoHandler) {
         if (null != videoHandler) {

            String location = "Movies";
            if (null != mediaType) {
               location = mediaType;
            }

            String optionid = intent.getStringExtra(EXTRA_OPTIONS);
            if(null == optionid) {
               optionid = "";
            }

            ResolveOptions options = (new RequestParamsBuilder()).withOption(optionid).buildFor(videoHandler);



            // No file name is passed on this path, so the filename extra is not used here.
            Download d = new Download(uri, null, location, options, videoHandler);

            getDownloadManager().enqueue(d);
         } else {
            showErrorDialog(com.melvinor.ids.StringIds.dl_ff_cannot_find_movie_file);
            return;
         }
      } else {
         if (null == filename) {
            // Falls back to the URI's last path segment; for example, a path ending in /a/clip.mp4
            // yields "clip.mp4".
            filename = uri.getLastPathSegment();
         }
         if (null != filename) {
            // getName drops any directory part, so an extra of "x/y.jpg" becomes "y.jpg".
            filename = (new File(filename)).getName();
         }
         if (null == mediaType) {
            mediaType = "Downloads";
         }
         enqueue(uri, filename, mediaType, overrideMime, pageUri);
      }
   }

   /**
    * Returns true for either enqueue action. The action is then cleared, so handling the same
    * intent again, such as in onSetupComplete after onNewIntent, queues nothing twice.
    */
   protected boolean handleIntent(Intent intent) {
      boolean didHandle = false;
      String action = intent.getAction();

      if (ACTION_ENQUEUE_ITEMS.equals(action)) {
         didHandle = true;
         handleEnqueueMultipleItemsIntent(intent);
         intent.setAction(null);
      } else if (ACTION_ENQUEUE_ITEM.equals(action)) {
         didHandle = true;
         handleEnqueueSingleDownloadIntent(intent);
         intent.setAction(null);
      }
      return didHandle;
   }

   private String id2str(int stringId, Object... args) {
      return getResources().getString(stringId, args);
   }

   /**
    * Scales progress to 0..10000 for the progress bar; for example, 512 of 2048 bytes gives 2500.
    * A negative total returns -1, which populateListItemView shows as an indeterminate bar.
    */
   private int downloadProgress(DownloadItem item) {
      long totalBytes = item.getTotalBytes();
      // -1 indicates that the total is unknown
      if (totalBytes < 0) {
         return -1;
      } else {
         return (int) (10000.0 * item.getDownloadedBytes() / totalBytes);
      }
   }

   /**
    * For example, 1572864 of 3145728 bytes formats as "1.5 MB of 3.0 MB (50.0%)".
    */
   private String stringFromDownloadProgress(long bytesDone, long totalBytes) {
      String doneString, totalString;
      doneString = shapeSize(bytesDone);
      if (totalBytes < 0) {
         return doneString + " (total size unknown)";
      } else {
         double f = 100.0 * bytesDone / totalBytes;
         totalString = shapeSize(totalBytes);
         return doneString + " of " + totalString + " (" + truncateDouble(f, 1) + "%)";
      }
   }

   /**
    * With putColor true the short texts are used (the info dialog); with false, sizes and progress
    * are included (the list rows). A status outside 1..5 leaves the result null.
    */
   private String statusString(DownloadItem item, boolean putColor) {
      String status = null;
      switch (item.getStatus()) {
         case 5: // failed
            String downloadError = failureReasonString(item);
            if (downloadError == null) {
               status = id2str(StringIds.dl_status_failed_without_reason);
            } else {
               status = id2str(StringIds.dl_status_failed, downloadError);
            }
            break;

         case 4: // done
            if (putColor) {
               status = id2str(StringIds.dl_status_completed_simple);
            } else {
               status = id2str(StringIds.dl_status_completed, shapeSize(item.getDownloadedBytes()));
            }
            break;

         case 1: // pending
            status = id2str(StringIds.dl_status_pending);
            break;

         case 2: // preparing
            status = id2str(StringIds.dl_status_preparing);
            break;

         case 3: // downloading
            if (putColor) {
               status = id2str(StringIds.dl_status_downloading_simple);
            } else {
               String progress;
               progress = stringFromDownloadProgress(item.getDownloadedBytes(), item.getTotalBytes());
               status = id2str(StringIds.dl_status_downloading, progress);
            }
            break;
      }
      return status;
   }

   /**
    * Shared by both showErrorDialog overloads, so every error dialog has the same title and OK
    * button.
    */
   private AlertDialog.Builder buildErrorDialog() {
      return (new AlertDialog.Builder(this)).setTitle(StringIds.dl_error).setPositiveButton(StringIds.dl_ok, new DialogClickListener(this));
   }

   private void showErrorDialog(int stringId) {
      buildErrorDialog().setMessage(stringId).show();
   }

   private void showErrorDialog(CharSequence stringMessage) {
      buildErrorDialog().setMessage(stringMessage).show();
   }

   /**
    * Any error code not listed here falls to the generic failed message.
    */
   private int stringIdForDownloadError(Download dl) {
      int errorMessage;
      switch (dl.getErrorCode()) {
         case 5: // no storage found
            errorMessage = StringIds.dl_no_storage_found;
            break;

         case 3: // canceled by the user
            errorMessage = StringIds.dl_canceled;
            break;

         case 2: // write failed
            errorMessage = StringIds.dl_write_error;
            break;

         case 6: // payment required
            errorMessage = StringIds.dl_payment_required;
            break;

         default:
            errorMessage = StringIds.dl_download_failed;
            break;
      }
      return errorMessage;
   }

   private void downloadDidFail(Download dl) {
      // no error dialog for downloads canceled by the user
      if (dl.getErrorCode() == 3) {
         return;
      }
      int stringId = stringIdForDownloadError(dl);
      String fmt = "%s: %s";
      String message = String.format(fmt, getResources().getString(stringId), dl.getFileName());
      showErrorDialog(message);
   }

   /**
    * The check runs only when the total size is known (greater than zero). It compares the whole
    * file length, not the bytes still to come, against the free space on the external storage
    * root.
    */
   private void checkDiskCapacity(Download dl) {
      long rem = 0;
      long length = dl.getTotalBytes();
      if (length > 0) {
         String root = Environment.getExternalStorageDirectory().getAbsolutePath();
         StatFs statFs = new StatFs(root);
         long blockSize = statFs.getBlockSize();
         // blockSize is a long, so the product is computed in long; for example, 4096 × 1000000 =
         // 4096000000, which would not fit in an int.
         rem = blockSize * statFs.getAvailableBlocks();
         if (rem < length) {
            presentLowDiskSpaceWarning(dl);
         }
      }
   }

   /**
    * The file name is formatted into the message resource. The negative button cancels this
    * download, and the neutral button only dismisses the dialog.
    */
   private void presentLowDiskSpaceWarning(Download dl) {
      String base = getString(StringIds.dl_low_disk_space_warning_message);
      String message = String.format(base, dl.getFileName());

      (new AlertDialog.Builder(this))
              .setCancelable(true)
              .setTitle(StringIds.dl_low_disk_space_warning_title)
              .setMessage(message)
              .setNegativeButton(StringIds.dl_low_disk_space_warning_cancel_download, new CancelDownloadListener(this, dl))
              .setNeutralButton(StringIds.dl_low_disk_space_warning_ignore, new DialogOkListener(this))
              .show();
   }

   /**
    * Returns false when there is no media handler, when the handler builds no intent, or when no
    * activity can take the intent. onOpenDownload runs only after startActivity succeeds.
    */
   private boolean open(DownloadItem item) {
      boolean didOpen = false;
      Download download = (Download) item;
      IntentHandler handler = getDownloadConfiguration().getMediaHandler();
      if (handler != null) {
         Intent intent = handler.createIntent(download);
         if (intent != null) {
            if (download.getPageUri() != null) {
            }
            try {
               startActivity(intent);
               onOpenDownload(download);
               didOpen = true;
            } catch (ActivityNotFoundException e) {
               Log.w(TAG, e);
               showErrorDialog(StringIds.dl_media_cannot_be_opened);
            }
         }
      }
      return didOpen;
   }

   private String shapeSize(long size) {
      // 1 << 20 is 1048576. Smaller sizes are shown in KB, so 500 bytes gives 500/1024 ≈ 0.488,
      // which is floored to "0.4 KB".
      if (size >= (long) (1 << 20)) {
         double s = size / 1048576.0;
         return truncateDouble(s, 2) + " MB";
      } else {
         double s = size / 1024.0;
         return truncateDouble(s, 1) + " KB";
      }
   }

   /**
    * Floors instead of rounding; for example, 2.996 with two places gives 2.99. The text comes
    * from Double's default string form, so 1.5 prints as "1.5", not "1.50".
    */
   private String truncateDouble(double value, int decimalPlaces) {
      double multiplier = Math.pow(10, decimalPlaces);
      double newValue = Math.floor(multiplier * value) / multiplier;
      return "" + newValue;
   }

   private void displayInfo(Download dl) {
      CharSequence message = generateInfoHtml(dl);
      AlertDialog.Builder b = new AlertDialog.Builder(this);
      b.setMessage(message).setTitle(StringIds.dl_menu_item_info).setIcon(android.R.drawable.ic_dialog_info).setPositiveButton(StringIds.dl_ok, new DialogButtonListener(this)).setOnCancelListener(new DialogCancelListener(this)).show();
   }

   /**
    * Labels and values are paired by index across the two arrays. Both are HTML-encoded before the
    * bold markup is added, so characters like < or & in a path or URI show up literally. A
    * download with no saved file yet shows the "undecided" text.
    */
   private CharSequence generateInfoHtml(Download dl) {
      String[] strings = new String[3];
      int[] stringIds = {StringIds.dl_status, StringIds.dl_saved_location, StringIds.dl_source_uri };
      File sf = dl.getSavedFile();
      String saveLocation = null == sf ? id2str(StringIds.dl_undecided) : sf.toString();
      strings[0] = statusString(dl, true);
      strings[1] = saveLocation;
      strings[2] = dl.getResourceUri().toString();
      StringBuilder sb = new StringBuilder();
      for (int i = 0, n = stringIds.length; i < n; i += 1) {
         if (i > 0) {
            sb.append("<br /><br />");
         }
         sb.append("<b>").append(TextUtils.htmlEncode(id2str(stringIds[i]))).append("</b>: ").append(TextUtils.htmlEncode(strings[i]));
      }
      return Html.fromHtml(sb.toString());
   }

   private void enqueue(Uri uri, String filename, String locationName, String mime, Uri pageUri) {
      // An unusable location name falls back to "Downloads" before the Download is built with the
      // configured user agent.
      locationName = Download.sanitizeDirectory(locationName, "Downloads");
      Download download = new Download(uri, filename, locationName, mime, getDownloadConfiguration().getUserAgent(), pageUri);
      getDownloadManager().enqueue(download);
   }

   @Override
   public boolean onContextItemSelected(MenuItem item) {
      AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
      View view = info.targetView;
      boolean didHandle = false;
      Object tag = view.getTag();

      // Only rows tagged with a DownloadItem are handled here; anything else, including unknown
      // item ids, goes to the superclass.
      if (tag != null && tag instanceof DownloadItem) {
         DownloadItem dl = (DownloadItem) tag;
         switch (item.getItemId()) {
            case MENU_OPEN:
               Download download = (Download) dl;
               open(download);
               didHandle = true;
               break;

            case MENU_INFO:
               displayInfo((Download) dl);
               didHandle = true;
               break;

            case MENU_CANCEL:
               ((Download) dl).cancel();
               didHandle = true;
               break;

            case MENU_DELETE:
               DownloadManager m = getDownloadManager();
               m.removeDownload((Download) dl);
               didHandle = true;
         }
      }
      if (!didHandle) {
         didHandle = super.onContextItemSelected(item);
      }
      return didHandle;
   }

   private boolean canOpenDownloadedItem(DownloadItem item) {
      IntentHandler handler = getDownloadConfiguration().getMediaHandler();
      return handler != null && handler.canHandle((Download) item);
   }

   /**
    * Callers must check canOpenDownloadedItem first, because this method reads the media handler
    * without a null check. A viewer type other than install or play returns null, and the caller
    * then uses the generic open label.
    */
   private CharSequence menuLabelToOpen(DownloadItem item) {
      String type = getDownloadConfiguration().getMediaHandler().getViewerType((Download) item);
      if ("install".equals(type)) {
         return getString(StringIds.dl_menu_item_install);
      } else if ("play".equals(type)) {
         return getString(StringIds.dl_menu_item_play);
      } else {
         return null;
      }
   }

   private void populateListItemView(View view, DownloadItem item) {
      ProgressBar progress;
      TextView status;
      int progressValue;

      status = (TextView) view.findViewById(IdResources.status);
      TextView txtFile = (TextView) view.findViewById(IdResources.filename);
      status.setText(statusString(item, false));
      txtFile.setText(item.getFileName());
      progress = (ProgressBar) view.findViewById(IdResources.progressbar);
      // Finished downloads hide the bar. Unfinished ones with an unknown total get an
      // indeterminate bar.
      if (item.isDone()) {
         progress.setVisibility(View.GONE);
      } else {
         progress.setVisibility(View.VISIBLE);
         progressValue = downloadProgress(item);
         if (progressValue < 0) {
            progress.setIndeterminate(true);
         } else {
            progress.setIndeterminate(false);
            progress.setProgress(progressValue);
         }
      }
   }

   private void redraw(Download dl) {
      ListView listView = getListView();
      // Rows that are not currently shown are not found. They get the new state when the adapter
      // binds them again.
      View view = listView.findViewWithTag(dl);
      if (view != null) {
         populateListItemView(view, dl);
         view.invalidate();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstance) {
      super.onCreate(savedInstance);
      setContentView(LayoutIds.download);

      // The CookieSyncManager instance must exist before onResume and onPause call getInstance.
      CookieSyncManager.createInstance(this);
      historyAdapter = new HistoryAdapter(this, this);

      ListView lv = getListView();
      ViewGroup parent = (ViewGroup) lv.getParent();
      registerForContextMenu(lv);

      View empty = parent.findViewById(IdResources.empty);
      // The empty view starts hidden; once set as the list's empty view, the ListView controls its
      // visibility.
      empty.setVisibility(View.GONE);
      lv.setEmptyView(empty);

      setListAdapter(historyAdapter);
      CookieSyncManager.getInstance().startSync();
   }

   @Override
   public void onCreateContextMenu(ContextMenu menu, View view, ContextMenuInfo menuInfo) {
      AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
      View innerView = info.targetView;
      Object tag = innerView.getTag();
      if (tag != null && tag instanceof DownloadItem) {
         DownloadItem item = (DownloadItem) tag;
         // Only finished items (status 4) that a handler can take get an open entry. Other
         // finished items get only delete and info. Unfinished items get cancel and info.
         if (item.isDone()) {
            if (item.getStatus() == 4 && canOpenDownloadedItem(item)) {
               CharSequence label = menuLabelToOpen(item);
               if (label != null) {
                  menu.add(0, MENU_OPEN, 0, label);
               } else {
                  menu.add(0, MENU_OPEN, 0, StringIds.dl_menu_item_open);
               }
            }
            menu.add(0, MENU_DELETE, 0, StringIds.dl_menu_item_delete);
         } else {
            menu.add(0, MENU_CANCEL, 0, StringIds.dl_menu_item_cancel);
         }
         menu.add(0, MENU_INFO, 0, StringIds.dl_menu_item_info);
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      CookieSyncManager.getInstance().stopSync();
   }

   public void onGoBackButtonPressed(View button) {
      this.finish();
   }

   @Override
   protected void onListItemClick(ListView l, View v, int position, long id) {
      Object tag = v.getTag();
      if (tag != null && tag instanceof DownloadItem) {
         DownloadItem dl = (DownloadItem) tag;
         // Only completed downloads (status 4) open on a click; clicks on other rows do nothing.
         if (dl.getStatus() == 4) {
            open((Download) dl);
         }
      }
   }

   /**
    * Hook for subclasses, called after a download's viewer activity has been started.
    */
   protected void onOpenDownload(Download download) {
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Undoes every registration made in onResume; the one-argument removeObserver drops the same
      // 7L flags that were added there.
      getDownloadManager().removeProgressListener(this);
      getDownloadManager().removeStatusListener(this);
      getDownloadManager().removeObserver(this);
      CookieSyncManager.getInstance().stopSync();
   }

   abstract protected Intent intentToStartDownloadService();

   private void startDownloadService() {
      Intent i = intentToStartDownloadService();
      startService(i);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // The download service is started again on every resume.
      startDownloadService();
      CookieSyncManager.getInstance().startSync();
      historyAdapter.notifyDataSetChanged();
      if (getDownloadHistory().size() > 0) {
         // Scrolls to the last history entry.
         getListView().setSelection(getDownloadHistory().size() - 1);
      }
      DownloadManager manager = getDownloadManager();
      // Applies the current history capacity and trims the storage again before the listeners are
      // attached.
      manager.reloadStorage();
      manager.addProgressListener(this);
      manager.addStatusListener(this);
      // new, removed and bulk-update events
      manager.addObserver(this, 7L);
   }

   @Override
   protected void onStart() {
      super.onStart();
      // The dialog stays until onSetupComplete dismisses it; until then, setupDialog being
      // non-null holds back onNewIntent.
      setupDialog = new ProgressDialog(this);
      setupDialog.setMessage(getString(StringIds.dl_please_wait));
      setupDialog.setIndeterminate(true);
      setupDialog.setCancelable(false);
      // The manager reports through the callback at once when history is already loaded; otherwise
      // it waits for the storage on a background task.
      getDownloadManager().loadHistory(new ProgressDialogCallback(this));
   }

   protected void onSetupComplete() {
      setupDialog.dismiss();
      // Clearing the field marks setup as finished for onNewIntent.
      setupDialog = null;
      Intent i = getIntent();
      // Handles the activity's current intent, which onNewIntent may have replaced in the
      // meantime.
      handleIntent(i);
   }

   @Override
   protected void onStop() {
      super.onStop();
   }

   @Override
   protected void onNewIntent(Intent i) {
      // The new intent is stored and handled now if setup has completed. Otherwise it is
      // processed when onSetupComplete runs.
      setIntent(i);
      if (setupDialog == null) {
         handleIntent(i);
      }
   }
}
