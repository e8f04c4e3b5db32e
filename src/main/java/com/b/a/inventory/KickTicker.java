/*
 * A Runnable posted by PeriodicKicker. While the kicker is running, it kicks and then, even if
 * kick throws, posts itself again for the next period.
 */
package com.b.a.inventory;

class KickTicker implements Runnable {

    final PeriodicKicker kicker;

    /**
     * constructor.
     *
     * @param listener the kicker.
     */
    KickTicker(PeriodicKicker listener) {
        this.kicker = listener;
    }

    @Override
    public void run() {
        if (this.kicker.running) {
            try {
                this.kicker.kick();
            } finally {
                this.kicker.schedulePost();
            }
        }
    }
}
