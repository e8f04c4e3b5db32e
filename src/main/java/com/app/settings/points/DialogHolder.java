/*
 * Mutable holder that lets callbacks created before a dialog exists reach that dialog later.
 */
package com.app.settings.points;

import android.app.Dialog;

class DialogHolder
{

	Dialog dialog;

}
