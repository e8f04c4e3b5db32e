/*
 * Stores one boolean flag in the private "acclog" shared preferences; isFlagSet reads false until
 * setFlag has written a value.
 */
package com.cyrilix.prompt;

import android.content.Context;
import android.content.SharedPreferences;

public class AcceptLogStore {

    private Context context;

    private AcceptLogStore() {
    }

    public AcceptLogStore(Context context) {
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("acclog", Context.MODE_PRIVATE);
    }

    public void setFlag(boolean flag) {
        // commit writes synchronously, so the value is stored before setFlag returns.
        getPrefs().edit().putBoolean("flag", flag).commit();
    }

    public boolean isFlagSet() {
        return getPrefs().getBoolean("flag", false);
    }
}
