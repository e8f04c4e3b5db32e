/*
 * Ties throttling, checking and the update dialog together. It holds one UpdateRequest preset with
 * the given company and package name. Each startCheck builds a fresh UpdateChecker with a listener
 * from the ListenerFactory, so results reach DefaultUpdateListener. That listener records the
 * outcome in the CheckThrottle and may call showDialog. Dialog buttons come back through
 * DialogActionHandler to openUri, where an optional UpdateHandler can stop the view intent.
 */
package com.b.a.updater.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.b.a.updater.UpdateChecker;
import com.b.a.updater.UpdateInfo;
import com.b.a.updater.UpdateListener;
import com.b.a.updater.UpdateRequest;

public class AppUpdater {
    private ListenerFactory factory;
    private Context context;
    /**
     * Package-private so DefaultUpdateListener records outcomes in the same throttle that
     * checkIfDue consults.
     */
    CheckThrottle throttle;
    private UpdateRequest request;


    /**
     * Set only by ListenerWrapper.createListener here, so it is null until the first startCheck
     * through that factory.
     */
    UpdateHandler handler;

    private AppUpdater() {
    }

    private AppUpdater(Context context, String packageName, String company, ListenerFactory factory) {
        this.context = context;
        throttle = new CheckThrottle(context);
        request = new UpdateRequest();
        if (company != null) {
            request.setCompany(company);
        }
        if (packageName != null) {
            request.setPackageName(packageName);
        }
        this.factory = factory;
    }

    public static AppUpdater create(Context context, String packageName, String company, UpdateHandler handler) {
        ListenerFactory factory = new ListenerWrapper(handler);
        return create(context, packageName, company, factory);
    }

    public static AppUpdater create(Context context, String packageName, String company, ListenerFactory factory) {
        return new AppUpdater(context, packageName, company, factory);
    }

    /**
     * Without a handler the URI always opens with ACTION_VIEW.
     */
    void openUri(Context context, Uri uri, DownloadMode mode) {
        boolean should = true;
        if (handler != null) {
            should = handler.shouldOpen(this, uri, mode);
        }
        if (should) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    UpdateHandler getHandler() {
        return handler;
    }

    public void showDialog(Context context, DialogStyle style, UpdateInfo info) {
        UpdateDialogBuilder builder = new UpdateDialogBuilder(context);
        // The same AppUpdater serves as both owner and updater of the action handler.
        Dialog dialog = builder.createDialog(style, info, new DialogActionHandler(this, this, context));

        dialog.show();
    }

    public void showDialog(Context context, UpdateInfo info) {
        // default to MarketApp
        DialogStyle style = DialogStyle.MarketApp;
        showDialog(context, style, info);
    }

    public void showDialog(UpdateInfo info) {
        showDialog(context, info);
    }

    /**
     * Starts a check only when the throttle interval since the last recorded outcome has passed,
     * and returns whether it tried.
     */
    public boolean checkIfDue() {
        boolean should = throttle.shouldCheck();
        if (should) {
            startCheck();
        }
        return should;
    }

    public void startCheck() {
        UpdateListener listener = factory.createListener(this);
        UpdateChecker checker = new UpdateChecker(context, listener);

        // The boolean result is ignored. When the network is rejected no callback runs and nothing
        // is recorded, so the next checkIfDue is still due.
        checker.checkForUpdate(request);
    }
}
