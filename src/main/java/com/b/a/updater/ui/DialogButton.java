/*
 * Pairs a button label with its click listener while UpdateDialogBuilder assigns dialog slots.
 */
package com.b.a.updater.ui;

import android.content.DialogInterface;

class DialogButton {
    CharSequence label;
    DialogInterface.OnClickListener listener;

    DialogButton(CharSequence label, DialogInterface.OnClickListener listener) {
        this.label = label;
        this.listener = listener;
    }
}
