package com.cyrilix.prompt;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks up a string resource by name at run time in the app's own package.
 */
public class ResourceStrings {

    public static String getStringOrDefault(
            Context context, String name, String defValue) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "string", context.getPackageName());
        String value;
        // getIdentifier returns 0 for an unknown name, so a missing resource yields defValue,
        // which may be null.
        if (id != 0) {
            value = context.getString(id);
        } else {
            value = defValue;
        }
        return value;
    }
}
