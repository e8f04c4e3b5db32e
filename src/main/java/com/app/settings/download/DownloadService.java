/*
 * Runs downloads in the background, keeping at most two running at a time: schedule pulls pending
 * downloads from the DownloadManager singleton and starts them. When a download reports a final
 * status, the service frees its slot, schedules the next one and posts a finish notification or
 * toast. onCreate registers the service for status changes and history flag 1, then loads the
 * history, and ScheduleCallback starts the first batch once loading succeeds. onDestroy removes
 * both registrations.
 */
package com.app.settings.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Map;

public abstract class DownloadService extends Service implements DownloadStatusListener, DownloadHistoryListener {
    public static String TAG;

    private final DownloadBinder binder;
    private NotificationManager notificationManager;

    /**
     * Downloads started by schedule that are not yet done; its size limits new starts.
     */
    private HashSet runningDownloads;

    /**
     * A single id, so each finish notification replaces the previous one.
     */
    static final int NOTIFICATION_ID_DID_FINISH;

    static {
        TAG = "DownloadService";
        NOTIFICATION_ID_DID_FINISH = 1;
    }

    public DownloadService() {
        binder = new DownloadBinder(this);
        runningDownloads = new HashSet();
    }

    private int getConcurrency() {
        return 2;
    }

    private DownloadManager getDownloadManager() {
        return DownloadManager.getInstance();
    }

    /**
     * Starts pending downloads until two are running or none remain; for example, with one running
     * and three pending, exactly one is started.
     */
    final void schedule() {
        int concurrency = getConcurrency();
        while (runningDownloads.size() < concurrency) {
            Download download = getDownloadManager().pollPending();
            if (download == null) {
                break;
            }
            download.start();
            runningDownloads.add(download);
        }
    }

    @Override
    public void downloadDidChangeStatus(Download download) {
        // Only done downloads free a slot, and the slot is refilled before the notification is
        // posted.
        if (download.isDone()) {
            runningDownloads.remove(download);
            schedule();
            notifyDownloadFinished(download);
        }
    }

    @Override
    public void downloadHistoryDidChange(long fieldFlags, Map fieldValues) {
        // Only a flags value of exactly 1, the value registered in onCreate, triggers scheduling.
        if (fieldFlags == 1L) {
            schedule();
        }
    }

    protected NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Subclasses fill in or replace the tuple, which is prefilled with the file name and the
     * current time; returning null posts nothing.
     */
    protected abstract NotificationTuple notificationTupleForDownload(Download download, NotificationTuple notificationTuple);

    protected void notifyDownloadFinished(Download download) {
        if (notificationManager != null) {
            DownloadManager manager = getDownloadManager();
            if(!manager.getConfiguration().postsDownloadDidFinishNotification()) {
                Log.d(TAG, "notification is disabled");
            } else {
                NotificationTuple notificationTuple = new NotificationTuple();
                notificationTuple.text = download.getFileName();
                notificationTuple.when = System.currentTimeMillis();
                NotificationTuple nt = notificationTupleForDownload(download, notificationTuple);
                if (nt != null) {
                    Notification notification;
                    CharSequence charSequence;
                    Intent intent;
                    Context context = getApplicationContext();
                    notification = nt.notification;
                    charSequence = nt.toastText;
                    // Without explicit toast text, the toast shows the text and the title on two
                    // lines, but only when both are set.
                    if ((charSequence == null) && (nt.text != null) && (nt.title != null)) {
                        charSequence = (new StringBuilder()).append(nt.text).append("\n").append(nt.title).toString();
                    }
                    intent = nt.intent;
                    // A notification the subclass provides is used as is; otherwise one is built
                    // only when an intent is given, and tapping it opens that intent through an
                    // immutable PendingIntent.
                    if ((notification == null) && (intent != null)) {
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_IMMUTABLE);
                        notification = new NotificationCompat.Builder(context).setSmallIcon(nt.icon)
                                .setTicker(nt.tickerText).setWhen(nt.when).setContentTitle(nt.title)
                                .setContentText(nt.text).setContentIntent(pendingIntent)
                                .getNotification();
                    }
                    if (notification != null) {
                        notificationManager.notify(NOTIFICATION_ID_DID_FINISH, notification);
                    }
                    // The toast is shown whether or not a notification was posted.
                    if (charSequence != null) {
                        Toast.makeText(context, charSequence, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        getDownloadManager().addStatusListener((DownloadStatusListener) this);
        getDownloadManager().addObserver(this, 1L);
        // ScheduleCallback runs the first schedule once loading reports result 0.
        getDownloadManager().loadHistory(new ScheduleCallback(this));
    }

    @Override
    public void onDestroy() {
        // Both registrations from onCreate are removed, so the manager stops calling a destroyed
        // service.
        getDownloadManager().removeStatusListener(this);
        getDownloadManager().removeObserver((DownloadHistoryListener) this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
