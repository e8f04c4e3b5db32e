/*
 * Click listener that runs a stored Runnable and does nothing when it is null; OptionalBeadAdapter
 * attaches one as a Bead's cancel action.
 */
package com.cyrilix.prompt.bead;

import android.view.View;

class RunnableClickListener implements android.view.View.OnClickListener {

    final OptionalBeadAdapter owner;
    final Runnable action;

    RunnableClickListener(OptionalBeadAdapter owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action != null) {
            action.run();
        }
    }

}
