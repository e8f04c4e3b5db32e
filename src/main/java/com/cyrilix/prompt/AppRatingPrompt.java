/*
 * Picks what to put in front of the user at a host screen: either a dialog asking the user to rate
 * the app, or an interstitial ad. It keeps the result as one pending InterstitialSession.
 * maybeShow prepares the next session, showPendingIfReady shows it once it reports ready and then
 * forgets it, and cancelPending closes and drops it. An ad comes first from the
 * InterstitialFactory; when that yields nothing, a Middleflip AdLoader is used and its
 * AdListenerAdapter reports back. A "disabled" flag in the "appevaluation" shared preferences
 * suppresses the rating dialog. Helper classes read pendingRequest, adSource and host directly.
 */
package com.cyrilix.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;

import com.cyrilix.prompt.app.ads.FlurryInterstitialFactory;
import com.cyrilix.prompt.app.ads.Interstitial;
import com.cyrilix.prompt.app.ads.InterstitialFactory;
import com.b.a.transition.AdTask;
import com.b.a.transition.ad.AdLoader;
import com.b.a.transition.ad.AdNetwork;

public class AppRatingPrompt {

    /**
     * Preferred ad source; when it is null, maybeShow goes straight to the Middleflip request.
     */
    private InterstitialFactory adSourceFactory;
    /**
     * Loaded by getPromptConfig on first use, unless it was already set through setPromptConfig.
     */
    private AppEvalText promptConfig;
    /**
     * The session that maybeShow prepared and showPendingIfReady has not yet shown;
     * AdListenerAdapter clears it when a load fails.
     */
    InterstitialSession pendingRequest;
    /**
     * Flurry factory that DefaultAdSourceFactory creates once and then reuses.
     */
    FlurryInterstitialFactory adSource;
    InterstitialHost host;

    @SuppressWarnings("unused")
    private AppRatingPrompt() {
    }

    /**
     * Uses DefaultAdSourceFactory, which chooses an AdMob or Flurry ad from app resources.
     */
    public AppRatingPrompt(InterstitialHost host) {
        init(createDefaultSourceFactory(), host);
    }

    public AppRatingPrompt(InterstitialFactory adSourceFactory, InterstitialHost host) {
        init(adSourceFactory, host);
    }

    /**
     * Returns null when the Interstitial refuses to start loading, so maybeShow falls back to
     * Middleflip. On success, the session's close action is an InterstitialCancelTask bound to
     * this source.
     */
    private InterstitialSession requestFromSource(Interstitial adSource) {
        InterstitialSession session = InterstitialSession.create();
        if(adSource.load(getActivity(), new InterstitialEventHandler(this, session))) {
            session.setCloseAction(new InterstitialCancelTask(this, adSource));
        } else {
            session = null;
        }
        return session;
    }

    private void init(InterstitialFactory adSourceFactory, InterstitialHost host) {
        this.adSourceFactory = adSourceFactory;
        this.host = host;
    }

    /**
     * If the ad cannot be shown, the host is dismissed at once rather than left waiting for a close
     * event.
     */
    final void showOrFallback(Interstitial interstitial) {
        boolean success = interstitial.show(getActivity(), new InterstitialCloseHandler(this));
        if (!success) {
            host.dismiss();
        }
    }

    private InterstitialFactory createDefaultSourceFactory() {
        return new DefaultAdSourceFactory(this);
    }

    final Activity getActivity() {
        return host.getActivity();
    }

    /**
     * Returns null when AdLoader.createLoader yields no loader. Otherwise it starts the AdTask
     * loading at once, with an AdListenerAdapter tied to the new session so a received ad lands
     * there, and sets an AdTaskRunner over the task as the session's close action.
     */
    private InterstitialSession requestMiddleflipAd() {
        AdLoader request = AdLoader.createLoader(getActivity(), AdNetwork.Middleflip);
        InterstitialSession requestEnvelope;
        if (request == null) {
            Log.d("Middleflip", "newAdRequest() returned null");
            requestEnvelope = null;
        } else {
            requestEnvelope = InterstitialSession.create();
            AdTask adTask = new AdTask(getActivity());
            adTask.setAdListener(new AdListenerAdapter(this, requestEnvelope));
            adTask.loadAd(request);
            requestEnvelope.setCloseAction(new AdTaskRunner(this, adTask));
        }
        return requestEnvelope;
    }

    /**
     * The dialog is built here but shown by a ShowDialogTask, which checks the disabled flag again
     * when it runs. The dialog cannot be cancelled, so the user must press rate, never or later.
     */
    private InterstitialSession buildEvaluationDialog() {
        AppEvalText config = getPromptConfig();
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setMessage(config.message).setPositiveButton(config.evalButton, new RateClickListener(this))
                .setNegativeButton(config.neverButton, new NeverClickListener(this)).setNeutralButton(config.laterButton, new DismissClickListener(this)).create();
        return InterstitialSession.createWith(new ShowDialogTask(this, dialog));
    }

    public AppEvalText getPromptConfig() {
        if (promptConfig == null) {
            promptConfig = AppEvalText.fromContext(getActivity());
        }
        return promptConfig;
    }

    public void setPromptConfig(AppEvalText config) {
        promptConfig = config;
    }

    /**
     * Returns the result of commit(), which is true when the flag reached storage.
     */
    public boolean setDisabled(boolean disabled) {
        return getPreferences().edit().putBoolean("disabled", disabled).commit();
    }

    public SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getActivity().getSharedPreferences("appevaluation", 0);
    }

    public boolean isDisabled() {
        return getPreferences().getBoolean("disabled", false);
    }

    public void maybeShow() {
        // A pending session blocks a new one unless it has loaded and expired. For example, a
        // session that is still loading makes this call a no-op.
        if (pendingRequest == null || (pendingRequest.isLoaded() && pendingRequest.isExpiredNow())) {
            pendingRequest = null;
        } else {
            return;
        }
        InterstitialSession nextRequest = null;
        // Unless disabled or unconfigured, the rating dialog is chosen about half of the time; otherwise an ad is requested.
        if ((!isDisabled()) && (getPromptConfig() != AppEvalText.defaultInstance) && !(Math.random() < 0.5D)) {
            nextRequest = buildEvaluationDialog();
        } else {
            Interstitial adSource = null;
            if (adSourceFactory != null) {
                adSource = adSourceFactory.create();
            }
            if (adSource != null) {
                nextRequest = requestFromSource(adSource);
            }
            // Middleflip is the fallback both when no Interstitial is available and when it
            // refuses to load.
            if (nextRequest == null) {
                nextRequest = requestMiddleflipAd();
            }
        }

        // This may be null if every source failed, and that lets the next maybeShow call try
        // again.
        pendingRequest = nextRequest;
    }

    public void cancelPending() {
        if (pendingRequest != null) {
            // Closes the session, whose close action requestFromSource or requestMiddleflipAd set,
            // before dropping it.
            pendingRequest.close();
        }
        pendingRequest = null;
    }

    public boolean showPendingIfReady() {
        // Nothing happens while the session is missing or not ready, so the caller can poll again.
        // The session is dropped after show, so this method shows it at most once.
        if (pendingRequest != null && pendingRequest.isReady()) {
            pendingRequest.show();
            pendingRequest = null;
            return true;
        }
        return false;
    }

}
