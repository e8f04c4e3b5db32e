package com.app.settings.download;

import android.database.sqlite.SQLiteDatabase;

/**
 * A migration that consists of multiple steps which need to be applied to reach a certain
 * database schema version.
 */
class SteppedMigration implements Migration {
    final int fromVersion;
    final int toVersion;
    final HistoryDatabaseHelper migrator;

    /**
     * The two versions give a half-open range. Steps run from fromVersion up to toVersion minus
     * one.
     */
    SteppedMigration(HistoryDatabaseHelper helper, int fromVersion, int toVersion) {
        this.migrator = helper;
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }

    @Override
    public void migrate(SQLiteDatabase db) {
        // Each step upgrades by exactly one version, in ascending order. When fromVersion >=
        // toVersion, no step runs.
        for (int from = fromVersion; from < toVersion; from += 1) {
            migrator.upgradeSchema(db, from, from + 1);
        }
    }
}
