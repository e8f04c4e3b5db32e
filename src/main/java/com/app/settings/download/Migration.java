package com.app.settings.download;

import android.database.sqlite.SQLiteDatabase;

/**
 * A migration which can be used for incremental database migrations.
 */
interface Migration {
    /**
     * Applies this migration's schema changes to the given database.
     */
    void migrate(SQLiteDatabase db);
}
