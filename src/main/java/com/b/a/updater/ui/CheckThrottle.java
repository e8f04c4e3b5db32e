/*
 * Decides whether an update check is due. It keeps the last outcome in SharedPreferences under the
 * keys time, status and version, all sharing one prefix. Each status maps to a waiting interval in
 * seconds: 1 and 2 wait a day, 3 waits a week. DefaultUpdateListener records 1 when up to date, 2
 * on error and 3 when an update was found. A record from another version code is ignored, so after
 * an upgrade a check is due at once.
 */
package com.b.a.updater.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.b.a.updater.UpdateChecker;

public class CheckThrottle {
    private SparseArray intervals;
    private String keyPrefix;
    private SharedPreferences prefs;
    private int version;

    private CheckThrottle() {
        intervals = new SparseArray();
    }

    public CheckThrottle(int version, SharedPreferences storage, String keyPrefix) {
        this();
        this.version = version;
        this.prefs = storage;
        this.keyPrefix = keyPrefix + "lastCheckedStats.";

        // set default interval (seconds)
        intervals.put(1, 60 * 60 * 24L);
        intervals.put(2, 60 * 60 * 24L);
        intervals.put(3, 60 * 60 * 24 * 7L);
    }

    public CheckThrottle(Context context) {
        this(UpdateChecker.getVersionCode(context), context.getSharedPreferences("UpdateChecker", 0), "");
    }

    private String key(String name) {
        return keyPrefix + name;
    }

    private long nextCheckTime() {

        // With no valid record, MIN_VALUE plus one day is still far in the past, so the check is
        // due immediately.
        long time = Long.MIN_VALUE;
        int which = 0;
        long now = System.currentTimeMillis();

        CheckRecord record = loadRecord();
        if (record != null) {
            time = record.time;
            which = record.status;
        }

        // A stored time in the future means the clock moved backwards. The record is reset to now
        // with status 0, so this call places the next check one day after now.
        if (now < time) {
            // terminal clock flip back
            prefs.edit().putInt(key("status"), 0).putLong(key("time"), now).commit();
            time = now;
            which = 0;
        }

        // Status 0 arises only from the reset above and gets the status 1 interval.
        if (which == 0) {
            which = 1;
        }

        return time + intervalMillis(which);
    }

    private void validateStatus(int status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    private int getVersion() {
        return version;
    }

    private long intervalMillis(int status) {
        // Unboxes the stored Long; only statuses 1 to 3 have entries, and validateStatus keeps
        // recordCheck within them.
        long secs = (Long) intervals.get(status);
        return secs * 1000;
    }

    private CheckRecord loadRecord() {
        int version = prefs.getInt(key("version"), -1);
        int status = prefs.getInt(key("status"), 0);
        long time = prefs.getLong(key("time"), 0);
        CheckRecord record = null;
        // The record counts only if it was written by the same version code and holds a status
        // from 1 to 3.
        if (version == getVersion() && status >= 1 && status <= 3) {
            record = new CheckRecord();
            record.time = time;
            record.status = status;
        }
        return record;
    }

    public void recordStatus(int status) {
        recordCheck(System.currentTimeMillis(), status);
    }

    public void recordCheck(long time, int status) {
        validateStatus(status);
        // commit writes synchronously, and all three keys are stored together.
        prefs.edit().putLong(key("time"), time).putInt(key("status"), status).putInt(key("version"), getVersion()).commit();
    }

    public boolean shouldCheck() {
        return System.currentTimeMillis() >= nextCheckTime();
    }

}
