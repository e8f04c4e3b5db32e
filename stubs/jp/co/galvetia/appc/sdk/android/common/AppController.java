/*
 * Stand-in for the appC SDK's controller (the appC SDK and its server cannot be had here): the
 * server is never asked, so the list of advertised apps is empty.
 */
package jp.co.galvetia.appc.sdk.android.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.galvetia.appc.sdk.android.entity.HttpApp;

public class AppController {
    /** The apps that one list request returned. */
    public static class CpiList {
        private final ArrayList<HttpApp> apps = new ArrayList<HttpApp>();

        public ArrayList<HttpApp> getApps() {
            return apps;
        }
    }

    private AppController() {
    }

    public static AppController createIncetance(Context context) {
        return new AppController();
    }

    public CpiList getCPIList(Context context, HashMap<String, String> params) {
        return new CpiList();
    }

    public void registCPIMoveMarket(Context context, HashMap<String, String> params, String tag) {
    }
}
