/*
 * Stand-in for the appC SDK's preferences (the appC SDK cannot be had here): the id is a random
 * one made once and kept in this app's preferences.
 */
package jp.co.galvetia.appc.sdk.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AppPreference {
    private AppPreference() {
    }

    public static synchronized String getGid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appc", Context.MODE_PRIVATE);
        String gid = prefs.getString("gid", null);
        if (gid == null) {
            gid = UUID.randomUUID().toString();
            prefs.edit().putString("gid", gid).commit();
        }
        return gid;
    }
}
