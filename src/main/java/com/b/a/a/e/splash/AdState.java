/*
 * Ad progress tracked by the scheduler; Presented, Absent and Dismissed stop any further attempt
 * to show an ad.
 */
package com.b.a.a.e.splash;

enum AdState {
    Unknown,
    Absent,
    Requested,
    ProbablyPrepared,
    Presented,
    Dismissed
}
