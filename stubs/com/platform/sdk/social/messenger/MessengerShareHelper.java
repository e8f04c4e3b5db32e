// Stand-in for the social SDK's messenger share helpers, which cannot be had: written from the
// callers (LineShareTask, WhatsAppShareTask, ShareHelper). It checks that the messenger app is
// installed and builds a plain-text send intent addressed to it.
package com.platform.sdk.social.messenger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

abstract class MessengerShareHelper {
    private final String packageName;

    MessengerShareHelper(String packageName) {
        this.packageName = packageName;
    }

    public boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Intent createIntent(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
