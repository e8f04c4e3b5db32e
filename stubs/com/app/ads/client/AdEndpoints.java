/*
 * Stand-in for the transition-ad server client's endpoints (the client cannot be had here).
 */
package com.app.ads.client;

import android.net.Uri;

public final class AdEndpoints {
    public static final Uri defaultUri = Uri.parse("http://ads.example/bfad/v1/get");

    private AdEndpoints() {
    }
}
