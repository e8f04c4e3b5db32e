package com.b.a.inventory;

import android.os.Handler;
import android.util.Log;

import org.joda.time.DateTime;

/**
 * object for periodically invoking service.
 * currently this class only supports single task.
 */
public class PeriodicKicker {
    /**
     * The Handler binds to the constructing thread's Looper, so it must be created on a thread
     * that has one.
     */
    private Handler handler;
    private PointStore scheduler;
    private Runnable task;
    boolean running;
    boolean kicking;

    /**
     * kicked item.
     */
    Product item;

    /**
     * span of invoking periodically in minutes.
     */
    private int periodMinutes;

    /**
     * last time of start of kicking the item.
     */
    DateTime lastKick;

    private PeriodicKicker() {
        this.task = new KickTicker(this);
    }

    public PeriodicKicker(PointStore scheduler, Product item, int periodMinutes) {
        this.task = new KickTicker(this);
        this.scheduler = scheduler;
        this.item = item;
        this.periodMinutes = periodMinutes;
        // A period ago, so the first kick is due at once.
        this.lastKick = DateTime.now().minusMinutes(periodMinutes);
        this.handler = new Handler();
    }

    final void schedulePost() {
        // The period is converted from minutes to milliseconds in int arithmetic. For example, 30
        // minutes becomes 1,800,000.
        this.handler.postDelayed(this.task, this.periodMinutes * 60 * 1000);
    }

    /**
     * start kicking.
     */
    final void kick() {
        // A push starts only when lastKick plus the period is already past and no kick is
        // running. lastKick is set to the start time of that push.
        if (this.lastKick.plusMinutes(this.periodMinutes).isBeforeNow() && !this.kicking) {
            Log.d("PeriodicKicker", "start kicking " + this.item.getId());
            this.kicking = true;
            this.lastKick = DateTime.now();
            this.scheduler.pushCumulative(this.item, new KickEndListener(this));
        }
    }

    public void kickNow() {
        this.kick();
    }

    /**
     * start kicking at interval of once in specified period of time.
     * calling repeatedly is no meaning and harmless.
     */
    public void start() {
        // The running flag prevents scheduling twice.
        if (!this.running) {
            this.running = true;
            this.schedulePost();
        }
    }
}
