/*
 * Runnable that an AdListenerAdapter hands to its session once a Middleflip ad arrives; running it
 * passes the loaded AdTask to TransitionRegistry.applyTransition for that network.
 */
package com.cyrilix.prompt;

import com.b.a.transition.AdTask;
import com.b.a.transition.ad.AdNetwork;
import com.b.a.transition.ad.TransitionRegistry;

class ShowAdTask implements Runnable {

    final AdListenerAdapter owner;
    final AdTask task;

    ShowAdTask(AdListenerAdapter owner, AdTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        TransitionRegistry.applyTransition(AdNetwork.Middleflip, task);
    }

}
