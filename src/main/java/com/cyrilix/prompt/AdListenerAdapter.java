/*
 * Receives load callbacks from one Middleflip AdTask that AppRatingPrompt started for a single
 * InterstitialSession. A received ad is handed to that session as a ShowAdTask. A failure clears
 * the owner's pending session only if it is still this one. Dismiss-screen and leave-application
 * events dismiss the host.
 */
package com.cyrilix.prompt;

import android.util.Log;

import com.b.a.transition.AdError;
import com.b.a.transition.AdTaskListener;
import com.b.a.transition.AdTask;

class AdListenerAdapter implements AdTaskListener {

    final AppRatingPrompt owner;
    final InterstitialSession request;

    AdListenerAdapter(AppRatingPrompt owner, InterstitialSession request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onDismissScreen(AdTask task) {
        owner.host.dismiss();
    }

    @Override
    public void onFailedToReceiveAd(AdTask task, AdError error) {
        // The identity check stops a failure from an older request from clearing a newer pending
        // session.
        if (owner.pendingRequest == request) {
            owner.pendingRequest = null;
        }
        Log.d("Middleflip", "unable to retrieve: " + error.getMessage());
    }

    @Override
    public void onLeaveApplication(AdTask task) {
        owner.host.dismiss();
    }

    @Override
    public void onPresentScreen(AdTask task) {
    }

    @Override
    public void onReceiveAd(AdTask task) {
        // The ad is not shown here; it goes to the session wrapped in a ShowAdTask.
        request.load(new ShowAdTask(this, task));
    }
}
