/*
 * Receives the update dialog's button choices along with the URI behind each.
 */
package com.b.a.updater.ui;

import android.net.Uri;

public interface UpdateDialogListener {
    void onLater();
    void onDetail(Uri detailUri);
    void onUpdate(Uri downloadUri);
}
