/*
 * Backup agent that saves and restores the points data file through a single FileBackupHelper.
 * Backup and restore both hold DeviceDataStore.LOCK, so a copy never overlaps another block
 * guarded by that lock.
 */
package com.app.settings.points;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.b.a.l.b.history.DeviceDataStore;

import java.io.IOException;

public class PointsBackupAgent extends BackupAgentHelper {

    private static final String TAG = "Backup";

    @Override
    public void onCreate() {
        // The file name matches the one PointsBilling gives its DeviceDataStore; "pointsInventory"
        // is only the helper's key within the backup set.
        FileBackupHelper db = new FileBackupHelper(this, "pointV2Inventory");
        addHelper("pointsInventory", db);
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onBackup(ParcelFileDescriptor oldState,
                          BackupDataOutput data,
                          ParcelFileDescriptor newState) throws IOException {
        // Hold the data store's lock so the file is not written while it is copied.
        synchronized (DeviceDataStore.LOCK) {
            super.onBackup(oldState, data, newState);
        }
        Log.d(TAG, "onBackup");
    }

    @Override
    public void onRestore(BackupDataInput data,
            int appVersionCode,
            ParcelFileDescriptor newState) throws IOException {
        // Restoring replaces the file, so it waits for the same lock as backup.
        synchronized (DeviceDataStore.LOCK) {
            super.onRestore(data, appVersionCode, newState);
        }
        Log.d(TAG, "onRestore");
    }
}
