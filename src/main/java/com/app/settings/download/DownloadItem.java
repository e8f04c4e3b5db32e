package com.app.settings.download;

/**
 * Read-only view on a download item.
 */
interface DownloadItem {
   String getFileName();

   /**
    * Status codes used by callers: 1 pending, 2 preparing, 3 downloading, 4 done, 5 failed.
    */
   int getStatus();

   boolean isDone();

   long getDownloadedBytes();

   /**
    * A negative value means the total size is unknown.
    */
   long getTotalBytes();
}
