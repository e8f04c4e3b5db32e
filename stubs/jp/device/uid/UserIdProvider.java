/*
 * Stand-in for the device user-id library (it cannot be had here): the id is a random one made
 * once and kept in this app's preferences.
 */
package jp.device.uid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UserIdProvider {
    private final SharedPreferences preferences;

    private UserIdProvider(Context context) {
        preferences = context.getSharedPreferences("UserIdProvider", Context.MODE_PRIVATE);
    }

    public static UserIdProvider getInstance(Context context, String userAgent) {
        return new UserIdProvider(context);
    }

    public synchronized String getUserId() {
        String id = preferences.getString("user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("user_id", id).commit();
        }
        return id;
    }
}
