/*
 * Looks up optional string resources named UpdateChecker_ plus a key in the host app's package,
 * and falls back to a given default.
 */
package com.b.a.updater.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

class StringResolver {
    private Context context;

    StringResolver(Context context) {
        this.context = context;
    }

    private int getStringId(String key) {
        Resources r = context.getResources();
        return r.getIdentifier(keyFor(key), "string", context.getPackageName());
    }

    private String keyFor(String key) {
        return "UpdateChecker_" + key;
    }

    /**
     * getIdentifier yields 0 when no such resource exists, and getString(0) then throws
     * NotFoundException, which is swallowed without logging. Other failures are logged. In every
     * failing case the fallback is returned.
     */
    protected String getString(String key, String fallback) {
        String value = null;
        try {
            int id = getStringId(key);
            value = context.getString(id);
        } catch (Resources.NotFoundException ex) {
        } catch (Exception ex) {
            Log.w("UpdateChecker", ex);
        }
        if (value == null) {
            value = fallback;
        }
        return value;
    }
}
