/*
 * Opens the "download" database at schema version 2 and builds or upgrades the history table. Each
 * migration runs inside one transaction, so a migration that throws leaves the schema as it was.
 */
package com.app.settings.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class HistoryDatabaseHelper
		extends SQLiteOpenHelper
{

	/**
	 * Indexes created_at, the column that loadRecent and trimHistory order by.
	 */
	private static final String[] CREATE_INDEX_SQL = new String[]
	{
		"CREATE INDEX history_created_at_index ON history (created_at)",
	};

	/*package*/ static final String CREATE_TABLE_SQL =
			"CREATE TABLE history (" +
					"id INTEGER PRIMARY KEY NOT NULL," +
					"created_at REAL NOT NULL," +
					"resource_uri STRING NOT NULL," +
					"display_name STRING," +
					"status INTEGER NOT NULL DEFAULT 0," +
					"length INTEGER NOT NULL DEFAULT -1," +
					"error_code INTEGER NOT NULL DEFAULT 0," +
					"saved_path STRING," +
					"media_type STRING," +
					"content_type STRING," +
					"relitem_page_uri STRING" +
					")";

	HistoryDatabaseHelper( Context context )
	{
		super( context, "download", null, 2 );
	}

	/*package*/
	final void createIndexes( SQLiteDatabase db )
	{
		// Must run after the table exists; CreateHistoryTableStep calls it right after
		// CREATE_TABLE_SQL.
		for ( String sql : CREATE_INDEX_SQL )
		{
			db.execSQL( sql );
		}
	}

	/*package*/
	final void upgradeSchema( SQLiteDatabase db, int oldVersion,
			int newVersion )
	{
		// make sure we're migrating from our previous schema
		if ( ( oldVersion + 1 ) != newVersion )
		{
			throw new RuntimeException( "DUH" );
		}

		// Only one-step upgrades get past the check above. 1 to 2 adds relitem_page_uri, which new
		// databases already get from CREATE_TABLE_SQL; any other target throws.
		switch ( newVersion )
		{
			case 2:
				db.execSQL( "ALTER TABLE history" +
						" ADD COLUMN relitem_page_uri" +
						" STRING" );
				break;
			default:
				throw new RuntimeException( "DUH" );
		}
	}

	private void runInTransaction( SQLiteDatabase db, Migration migration )
	{
		// setTransactionSuccessful is reached only when migrate returns, so endTransaction commits
		// in that case and rolls back if migrate threw.
		db.beginTransaction();
		try
		{
			migration.migrate( db );
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}

	@Override
	public void onCreate( SQLiteDatabase db )
	{
		runInTransaction( db, new CreateHistoryTableStep( this ) );
	}

	@Override
	public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
	{
		runInTransaction( db, new SteppedMigration( this, oldVersion,
				newVersion ) );
	}

}
