/*
 * Last stored check outcome: its wall-clock time in milliseconds and a status from 1 to 3.
 */
package com.b.a.updater.ui;

class CheckRecord {
    long time;
    int status;
}
