/*
 * Tracks point manager setup on the splash screen; Unused means neither billing nor v2 points
 * apply.
 */
package com.app.settings;

enum PointManagerStatus {
    Unused,
    NotReady,
    Ready
}
