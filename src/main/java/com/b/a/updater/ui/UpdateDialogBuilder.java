/*
 * Builds the non-cancelable update alert from an UpdateInfo. The message is the server's localized
 * text or, if that is empty, a resource template formatted with the version name in the device
 * locale. The style picks which URIs back the buttons. Buttons are packed into slots: Later is
 * negative and the first URI button is positive. A second URI button becomes neutral.
 */
package com.b.a.updater.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import com.b.a.updater.UpdateInfo;

public class UpdateDialogBuilder {
    private Context context;
    private StringResolver resolver;

    private UpdateDialogBuilder() {

    }

    public UpdateDialogBuilder(Context ctx) {
        this.context = ctx;
        resolver = new StringResolver(ctx);
    }

    public Dialog createDialog(DialogStyle style, UpdateInfo info, UpdateDialogListener listener) {
        AlertDialog.Builder builder;
        String message = info.getMessage();
        if (TextUtils.isEmpty(message)) {
            String template = resolver.getString("available", "Version %s is available!");
            Locale locale = context.getResources().getConfiguration().locale;
            // The template takes one %s; with the default text, version 1.2 gives Version 1.2 is
            // available!
            message = String.format(locale, template, info.getVersionName());
        }

        builder = new AlertDialog.Builder(context);
        // Not cancelable, so only one of the buttons closes the dialog.
        builder.setCancelable(false).setMessage(message);

        Uri downloadUri = null;
        Uri detailUri = null;

        switch (style) {
            case MarketApp: {
                // the update button opens the detail page
                downloadUri = info.getDetailUri();
                detailUri = null;
                break;
            }
            case NoraApp: {
                downloadUri = info.getDownloadUri();
                detailUri = info.getDetailUri();
                break;
            }
            default: {
                assert false;
            }
        }

        // Slot 0 is always Later, and count packs Update and Detail into the next free slots;
        // NoraApp without a download URI puts Detail in slot 1.
        DialogButton[] buttons = new DialogButton[3];
        buttons[0] = new DialogButton(resolver.getString("button_later", "Later"), new LaterClickListener(this, listener));

        int count = 1;
        if (downloadUri != null) {
            buttons[count++] = new DialogButton(resolver.getString("button_update", "Update"), new UpdateClickListener(this, listener, downloadUri));

        }
        if (detailUri != null) {
            buttons[count++] = new DialogButton(resolver.getString("button_detail", "Detail"), new DetailClickListener(this, listener, detailUri));
        }

        DialogButton button;
        for (int i = 0; i < buttons.length; i++) {
            button = buttons[i];
            if (button == null) {
                continue;
            }
            // The slot index, not the button kind, picks the AlertDialog role: 0 negative, 1
            // positive, 2 neutral.
            switch (i) {
                case 0: {
                    builder.setNegativeButton(button.label, button.listener);
                    break;
                }
                case 1: {
                    builder.setPositiveButton(button.label, button.listener);
                    break;
                }
                case 2: {
                    builder.setNeutralButton(button.label, button.listener);
                    break;
                }
            }
        }

        return builder.create();
    }
}
