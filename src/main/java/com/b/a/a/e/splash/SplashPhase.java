/*
 * Time phases in order; the scheduler compares ordinals and only ever moves forward.
 */
package com.b.a.a.e.splash;

enum SplashPhase {
    ShowSplashImage,
    CanPresentAd,
    ShouldStartMainActivityIfNoAdAvailable,
    ShouldStartMainActivityIfNoAdPresented,
    MainActivityStarted
}
