/*
 * Stores the uid in a private SharedPreferences file named "PointManager", and stores byte blobs
 * as private app files. Failures are logged and returned as false or null rather than thrown.
 */
package com.b.a.inventory;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.media.core.StreamUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * default implementation of `UidStore' for saving and reading file and preference data.
 */
public class LocalDataStore implements UidStore {
    protected static String TAG;

    static {
        TAG = "DefaultLocalDataStore";
    }

    private Context context;

    private LocalDataStore() {
    }

    /**
     * @param context  アプリケーションコンテキスト。Context#getApplicationContext()で取得すると良い。
     */
    public LocalDataStore(Context context) {
        this.context = context;
    }

    /**
     * @return ファイル保存などに用いるコンテキスト。
     */
    protected Context getContext() {
        return this.context;
    }

    @Override
    public boolean saveUid(String uid) {
        // commit writes synchronously and returns whether the value was saved.
        boolean ret = this.getPreferences().edit().putString("uid", uid).commit();
        return ret;
    }

    @Override
    public boolean writeFile(String name, byte[] data) {
        boolean ret = false;
        FileOutputStream w;
        try {
            // MODE_PRIVATE replaces any existing file with the same name.
            w = this.getContext().openFileOutput(this.fileName(name), Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            Log.w(LocalDataStore.TAG, e);
            // A file that can't be opened is logged at warn level and reported as false.
            return ret;
        }
        try {
            w.write(data, 0, data.length);
            ret = true;
        } catch (IOException e) {
            Log.w(LocalDataStore.TAG, e);
        } finally {
            try {
                // Errors on close are ignored, so the result depends only on the write.
                w.close();
            } catch (IOException e) {
            }
        }
        return ret;
    }

    protected SharedPreferences getPreferences() {
        return this.getContext().getSharedPreferences("PointManager", Context.MODE_PRIVATE);
    }

    @Override
    public byte[] readFile(String name) {
        String fName = this.fileName(name);
        InputStream reader = null;
        try {
            reader = this.getContext().openFileInput(fName);
        } catch (FileNotFoundException e) {
            Log.i(LocalDataStore.TAG, "inventory file does not exist at " + fName);
            // A missing file is normal on first run: it is logged at info level and returns null.
            return null;
        }

        try {
            return StreamUtils.readAll(reader);
        } finally {
            try {
                // The stream is closed whether or not reading succeeds.
                reader.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public String getUid() {
        // Returns null until saveUid has stored a value.
        return this.getPreferences().getString("uid", null);
    }

    /**
     * returns the actual file name corresponding to specified file name.
     *
     * @param name
     * @return
     */
    protected String fileName(String name) {
        // Example: package "com.example.app" and name "inv" give
        // "com.example.app.PointManager.inv.dat".
        return this.getContext().getPackageName() + ".PointManager." + name + ".dat";
    }
}
