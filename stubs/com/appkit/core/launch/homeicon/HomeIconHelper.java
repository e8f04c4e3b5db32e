/*
 * Stand-in for the home-icon promotion SDK (it cannot be had here): it is never available, and a
 * launch finds no activity, so the splash never leaves for a home icon and goes straight on.
 */
package com.appkit.core.launch.homeicon;

import android.content.ActivityNotFoundException;
import android.content.Context;

public class HomeIconHelper {
    public static boolean isAvailable(Context context) {
        return false;
    }

    public static void launch(Context context, String appId) {
        throw new ActivityNotFoundException("no home icon for " + appId);
    }
}
