/*
 * Runnable that does nothing, used where a caller passes no action.
 */
package com.b.a.a.e.launcher;

final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
