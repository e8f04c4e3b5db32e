/*
 * Builds the dialog on demand, so that it is created only once it must show.
 */
package com.lib.common;

import android.app.Dialog;

/**
 * Makes the dialog that a ManagedDialog shows.
 */
public interface DialogProvider {
    Dialog createDialog();
}
