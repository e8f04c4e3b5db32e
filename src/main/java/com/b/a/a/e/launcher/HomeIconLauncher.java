/*
 * Launches a home icon screen for an app id through HomeIconHelper. The id comes either from the
 * caller or, in the one-argument constructor, from the homeicon_app_id meta-data entry of the
 * activity whose class is the context's class, falling back to the package name without a leading
 * test. prefix. openHomeIcon reports false instead of throwing when there is no id, the helper is
 * unavailable or no activity handles the launch.
 */
package com.b.a.a.e.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.appkit.core.launch.homeicon.HomeIconHelper;

public class HomeIconLauncher {
    private String appId;
    private Context context;

    private HomeIconLauncher() {
    }

    public HomeIconLauncher(Context context) {
        this.context = context;
        setAppId(resolveAppId());
    }

    public HomeIconLauncher(Context context, String targetAppId) {
        this.context = context;
        setAppId(targetAppId);
    }

    private String readAppIdFromMeta(ComponentName componentName) {
        String targetAppId = null;
        Bundle metaData = readActivityMetaData(componentName);
        if (metaData != null) {
            targetAppId = metaData.getString("homeicon_app_id");
        }
        return targetAppId;
    }

    private void setAppId(String targetAppId) {
        this.appId = targetAppId;
    }

    /**
     * Returns null both when the component is not registered and when it has no meta-data, so
     * callers treat a missing entry and a missing activity the same way.
     */
    private Bundle readActivityMetaData(ComponentName componentName) {
        Bundle result = null;

        try {
            PackageManager packageManager = context.getApplicationContext()
                    .getPackageManager();
            int flags = PackageManager.GET_META_DATA;
            ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, flags);
            if (activityInfo.metaData != null) {
                result = activityInfo.metaData;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }

        return result;
    }

    private String resolveOwnActivityAppId() {
        String targetAppId = null;

        // read app id from meta data
        Class<?> currentActivityClass = context.getClass();
        Context applicationContext = context.getApplicationContext();
        ComponentName componentName = new ComponentName(applicationContext,
                currentActivityClass.getName());
        targetAppId = readAppIdFromMeta(componentName);

        return targetAppId;
    }

    public boolean openHomeIcon() {
        // An empty id and an unavailable helper both skip the launch and return false.
        if (!TextUtils.isEmpty(appId) && HomeIconHelper.isAvailable(context)) {
            try {
                HomeIconHelper.launch(context, appId);
                return true;
            }
            catch (ActivityNotFoundException e) {
                // ignore
            }
        }

        return false;
    }

    public String resolveAppId() {
        String targetAppId = resolveOwnActivityAppId();
        if (targetAppId == null) {
            targetAppId = context.getPackageName();
            // For example test.com.example.app becomes com.example.app by dropping the five
            // characters of the prefix.
            if (targetAppId.startsWith("test.")) {
                targetAppId = targetAppId.substring(5);
            }
        }
        return targetAppId;
    }
}
