/*
 * A migration step that creates the history table and then its indexes on a new database;
 * HistoryDatabaseHelper.onCreate runs it inside a transaction.
 */
package com.app.settings.download;

import android.database.sqlite.SQLiteDatabase;

/*package*/ class CreateHistoryTableStep
		implements Migration
{

	final HistoryDatabaseHelper helper;

	/*package*/ CreateHistoryTableStep( HistoryDatabaseHelper helper )
	{
		this.helper = helper;
	}

	@Override
	public void migrate( SQLiteDatabase database )
	{
		database.execSQL( HistoryDatabaseHelper.CREATE_TABLE_SQL );
		helper.createIndexes( database );
	}

}
