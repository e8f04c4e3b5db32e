/*
 * Presenter contract; onSchedulerAttached lets the presenter start loading and report its first ad
 * state.
 */
package com.b.a.a.e.splash;

public interface SplashPresenter extends SplashCallback {
    void onSchedulerAttached(SplashActivityScheduler scheduler);
}
