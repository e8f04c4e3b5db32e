/*
 * Caller-supplied step that performs a share for a tapped button.
 */
package com.app.settings.points;

import android.app.Dialog;

public interface ShareDialogHandler
{

	void handle( Dialog dialog, ShareDialogListener listener );

}
