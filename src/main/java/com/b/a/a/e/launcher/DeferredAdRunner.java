/*
 * Holds an action until the caller reports that the launched home icon screen is done: startAd
 * either defers the action and fires the track listener, or runs it at once when no home icon
 * opens.
 */
package com.b.a.a.e.launcher;

public class DeferredAdRunner {
    private static final Runnable noOp = new NoOpRunnable();
    private Runnable pending;
    private HomeIconLauncher homeIcon;

    public DeferredAdRunner(HomeIconLauncher homeIcon) {
        this.homeIcon = homeIcon;
    }

    public void runPending() {
        if (pending != null) {
            Runnable action = pending;
            // Cleared before running so a re-entrant runPending call cannot run the same action
            // twice.
            pending = null;
            action.run();
        }
    }

    public boolean startAd(TrackListener onIconLaunched, Runnable action) {
        if (action == null) {
            action = noOp;
        }
        if (homeIcon.openHomeIcon()) {
            pending = action;
            if (onIconLaunched != null) {
                onIconLaunched.onTrack();
            }
            return true;
        }
        else {
            action.run();
            return false;
        }
    }
}
