/*
 * Gives the share URI for one button and a way to report the outcome.
 */
package com.app.settings.points;

import android.net.Uri;

public interface ShareDialogListener
{

	Uri getUri();

	void share( boolean shared, Runnable onDone );

}
