/*
 * Actions the scheduler asks of its presenter: a soft ad attempt, a forced ad attempt and
 * finishing the splash.
 */
package com.b.a.a.e.splash;

public interface SplashCallback {
    void presentAdIfAvailable();

    void presentAdNow();

    void startMainActivity();
}
