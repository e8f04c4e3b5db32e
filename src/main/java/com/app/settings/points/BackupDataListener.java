/*
 * Save listener that tells the Android backup service the points data changed each time the data
 * store reports a save, so the next backup picks up the new file contents.
 */
package com.app.settings.points;

import android.app.backup.BackupManager;
import android.util.Log;

import com.b.a.l.b.history.SaveListener;

class BackupDataListener implements SaveListener {
    final PointsBilling owner;
    final BackupManager backupManager;

    BackupDataListener(PointsBilling owner, BackupManager backupManager) {
        this.owner = owner;
        this.backupManager = backupManager;
    }

    @Override
    public void onSaved() {
        Log.d("Backup", "onDataSaved");
        backupManager.dataChanged();
    }
}
