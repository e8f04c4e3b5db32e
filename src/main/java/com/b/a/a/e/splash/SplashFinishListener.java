/*
 * Called by presenters when the scheduler decides the splash is over.
 */
package com.b.a.a.e.splash;

public interface SplashFinishListener {
    void onFinished();
}
