/*
 * Lets a subclass supply one content view that is shown either inside a dialog made by its
 * DialogFactory or embedded as a normal fragment view. When the fragment shows as a dialog and a
 * factory exists, onCreateView returns no view, and onCreateDialog inflates the content and wraps
 * it. Otherwise the content comes from onCreateView and the stock dialog is used. The inlineView
 * flag carries this choice between the two callbacks.
 */
package com.cyrilix.prompt;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {

    private boolean inlineView;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    protected abstract DialogFactory getDialogFactory();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // inlineView is set in onCreateView; when it is true, or there is no factory, the default dialog is used.
        if (inlineView || getDialogFactory() == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            // Inflated with no parent because the factory's dialog hosts it.
            View view = createContentView(getActivity().getLayoutInflater(), null, savedInstanceState);
            return getDialogFactory().createDialog(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getShowsDialog() && getDialogFactory() != null) {
            inlineView = false;
            return null;
        } else {
            inlineView = true;
            return createContentView(inflater, container, savedInstanceState);
        }
    }

}
