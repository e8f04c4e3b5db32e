/*
 * Callbacks UpdateChecker makes during a check: started, an error code or a result, and a veto
 * over the active network before the check starts.
 */
package com.b.a.updater;

import android.net.NetworkInfo;

public interface UpdateListener {
    void onCheckStarted(UpdateChecker updateChecker);

    void onCheckError(UpdateChecker updateChecker, int errorCode);

    void onResult(UpdateChecker updateChecker, UpdateInfo info);

    boolean acceptNetwork(UpdateChecker updateChecker, NetworkInfo info);
}
