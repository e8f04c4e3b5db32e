/*
 * Builds the dialog that BaseDialogFragment wraps around its content view.
 */
package com.cyrilix.prompt;

import android.app.Dialog;
import android.view.View;

public interface DialogFactory {

    Dialog createDialog(View view);

}
