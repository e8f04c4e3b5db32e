/*
 * Retry listener for the pointify error dialog: any click, whichever button index arrives, hands
 * the captured purchase back to the captured Pointifier for another pointify attempt.
 */
package com.app.settings;

import android.content.DialogInterface;

import com.sdk.core.store.billing.iab.Purchase;
import com.common.core.billing.iab.pointify.Pointifier;

class PointifyRetryListener implements DialogInterface.OnClickListener {

    final BaseApplication app;
    final Pointifier pointifier;
    final Purchase pointifyRequest;

    PointifyRetryListener(BaseApplication application, Pointifier pointify, Purchase purchase) {
        app = application;
        pointifier = pointify;
        pointifyRequest = purchase;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        pointifier.pointify(pointifyRequest);
    }

}
