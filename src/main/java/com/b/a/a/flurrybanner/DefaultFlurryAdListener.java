/*
 * Empty base listener; ManagerFlurryListener falls back to it for ad spaces with no registered
 * listener.
 */
package com.b.a.a.flurrybanner;

import com.flurry.android.FlurryAdListener;

public class DefaultFlurryAdListener implements FlurryAdListener {
}
