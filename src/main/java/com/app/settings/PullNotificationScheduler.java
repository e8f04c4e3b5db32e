/*
 * Each tick decrements a counter and then tests it. At zero a pull notifier is created and asked
 * to check, unless one already exists. An OK or cancel from that notifier drops it and restarts
 * the count at the interval, so checks repeat every interval ticks.
 */
package com.app.settings;

import android.content.Context;

import com.b.a.notification.PullMessage;
import com.b.a.notification.ui.PullListener;
import com.b.a.notification.ui.PullNotifier;

/**
 * Counts down ticks and checks for a pull notification once the counter reaches zero.
 */
public class PullNotificationScheduler implements PullListener {
    private PullNotifier notifier;
    /**
     * Ticks left before the next check; once it reaches zero it stays there until a notifier
     * answer resets it.
     */
    private int remaining;
    private String tag;
    private int interval;
    private boolean enabled;

    public PullNotificationScheduler(Context ignored, String pullTag) {
        // The default interval is five ticks. For a new scheduler the fifth tick takes remaining
        // from 1 to 0, and that same tick starts a check.
        this(ignored, 5, pullTag);
    }

    public PullNotificationScheduler(Context context, int interval, String tag) {
        this.interval = interval;
        this.remaining = interval;
        this.tag = tag;
        this.enabled = true;
    }

    private PullNotifier createNotifier(Context context) {
        PullNotifier notifier = PullNotifier.create(context, this.tag, null, this);
        // Notifier state is kept in its own preferences file, in private mode.
        notifier.setPreferences(
                context.getSharedPreferences("AltPullNotification", Context.MODE_PRIVATE));
        return notifier;
    }

    public void tick(Context context) {
        countDown();
        startIfDue(context);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean shouldShow(PullNotifier ignored, PullMessage message) {
        return true;
    }

    public void countDown() {
        if (isEnabled() && this.remaining > 0) {
            this.remaining--;
        }
    }

    public void startIfDue(Context context) {
        if (isDue()) {
            startNotifier(context);
        }
    }

    @Override
    public void onOk(PullNotifier ignored, PullMessage ignored2) {
        this.notifier = null;
        resetCounter();
    }

    public void startNotifier(Context context) {
        // While a notifier awaits an answer, remaining stays zero and each later tick is still
        // due; the null check keeps those ticks from creating a second notifier.
        if (isEnabled() && this.notifier == null) {
            this.notifier = createNotifier(context);
            this.notifier.check();
        }
    }

    @Override
    public void onCancel(PullNotifier ignored, PullMessage ignored2) {
        this.notifier = null;
        resetCounter();
    }

    public boolean isDue() {
        return isEnabled() && this.remaining == 0;
    }

    public void resetCounter() {
        this.remaining = this.interval;
    }
}
