/*
 * Carries notification parts between DownloadService and its subclass; a notification set here
 * wins over one built from the other fields.
 */
package com.app.settings.download;

import android.app.Notification;
import android.content.Intent;

public class NotificationTuple {
    public CharSequence text;
    public Notification notification;
    public long when;
    public int icon;
    public CharSequence tickerText;
    public Intent intent;
    public CharSequence title;
    public CharSequence toastText;
}
