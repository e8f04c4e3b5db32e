/*
 * Runs a single asynchronous update check and reports it to an UpdateListener. checkForUpdate
 * copies the request and fills missing fields: package from the context, company from the package,
 * default locale, installed version code and a 10 second timeout. It builds the spec.json URI
 * unless one is given, and starts a CheckTask unless the network is rejected. The task calls
 * fetchJson on a worker thread and deliverResult on the main thread. deliverResult clears the
 * checking flag and routes to onCheckError or onResult. A listener must be set first, and only one
 * check may run per instance.
 */
package com.b.a.updater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.b.a.updater.ui.PackageNames;

public class UpdateChecker {
    private static final String TAG = "UpdateChecker";
    private UpdateListener listener;
    /**
     * True from task start until deliverResult runs; checkForUpdate refuses to start another check
     * meanwhile.
     */
    private boolean checking;
    private BaseCheckTask task;
    private Context context;

    private UpdateChecker() {
    }

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public UpdateChecker(Context context, UpdateListener listener) {
        this(context);
        setListener(listener);
    }

    private int getVersionCode() {
        return getVersionCode(context);
    }

    /**
     * Reads the installed versionCode of the context's own package through PackageManager.
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            Log.w(TAG, ex);
        }
        return pi.versionCode;
    }

    private BaseCheckTask startTask(Uri uri, UpdateRequest request) {
        BaseCheckTask task = new CheckTask(this, request);
        // The Uri travels as the task's only parameter and is read as params[0] in
        // CheckTask.fetchInfo.
        task.execute(new Uri[]{uri});
        return task;
    }

    /**
     * Called on the task's worker thread. Returns null on any network failure, on a non-200
     * status, or when the body is not a JSON object. The bytes are decoded with the platform
     * default charset. The first JSON value is read, and a cast failure for an array or string
     * lands in the catch.
     */
    JSONObject fetchJson(Uri uri, int timeout) {

        byte[] data = null;
        JSONObject json = null;
        Log.d(TAG, "fetch " + uri.toString());

        try {
            data = download(uri, timeout);

        } catch (ClientProtocolException ex) {
            Log.w(TAG, ex);
        } catch (IllegalStateException ex) {
            Log.w(TAG, ex);
        } catch (IOException ex) {
            Log.w(TAG, ex);
        }

        if (data != null) {
            try {
                Object value = new JSONTokener(new String(data)).nextValue();
                json = (JSONObject) value;

            } catch (Exception ex) {
                Log.w(TAG, ex);
            }
        }

        return json;
    }

    void deliverResult(BaseCheckTask task, RemoteUpdateInfo info) {
        // Cleared before the listener runs, so a listener may start a new check from inside its
        // callback without getting the already-running exception.
        checking = false;
        if (info.hasError()) {
            listener.onCheckError(this, info.getErrorCode());
        } else {
            listener.onResult(this, info);
        }
    }

    /**
     * False when there is no active network; otherwise the listener decides, and
     * DefaultUpdateListener accepts only connected networks.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        if (info == null) {
            Log.w(TAG, "getActiveNetworkInfo() => null");
            return false;
        }
        return listener.acceptNetwork(this, info);
    }

    /**
     * Blocking GET with timeout in milliseconds, applied both to connecting and to socket reads.
     * Returns null for any status other than 200, and lets IOException propagate to fetchJson.
     */
    private byte[] download(Uri uri, int timeout) throws IOException {
        byte[] data = null;
        HttpGet get = new HttpGet(uri.toString());

        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeout);

        HttpResponse response = client.execute(get);
        if (response != null) {
            int code = response.getStatusLine().getStatusCode();
            if (code != 200) {
                Log.w(TAG, "unexpected status code: " + code);
            } else {
                data = EntityUtils.toByteArray(response.getEntity());
            }
        }
        return data;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns whether a check was started; false means the network was rejected and no listener
     * callback follows. Throws when a check is running, no listener is set, or no company can be
     * derived.
     */
    public boolean checkForUpdate(UpdateRequest req) {
        if (checking) {
            throw new IllegalStateException("already running");
        }
        if (listener == null) {
            throw new IllegalStateException("delegate is null");
        }
        // Defaults are filled into this copy, so the caller's request, which AppUpdater reuses for
        // every check, keeps its nulls.
        UpdateRequest request = new UpdateRequest(req);

        if (request.packageName == null) {
            request.setPackageName(context.getPackageName());
        }

        if (request.company == null) {
            // Derived by reversing the first two segments, e.g. com.foo.bar gives foo.com; fewer
            // than three segments give null, which throws below.
            request.setCompany(PackageNames.companyOf(request.packageName));
        }

        if (request.company == null) {
            throw new IllegalStateException("company is null");
        }

        if (request.locale == null) {
            request.setLocale(Locale.getDefault());
        }

        if (request.versionCode == null) {
            request.versionCode = getVersionCode();
        }

        if (request.timeout == null) {
            // 10 * 1000 ms, i.e. 10 seconds, used for both connect and read timeouts.
            request.timeout = 10 * 1000;
        }
        Uri uri = request.uri;
        if (uri == null) {
            // The default host is appversion. plus the company, followed by the path segments
            // version, platform, package name and spec.json; appendPath encodes each segment.
            Uri base = Uri.parse("http://appversion." + request.company + "/version/");
            uri = base.buildUpon().appendPath(request.platform).appendPath(request.packageName)
                    .appendEncodedPath("spec.json").build();
        }

        // force skips the network test entirely.
        boolean ready = request.force || isNetworkAvailable();
        if (ready) {
            checking = true;
            // Fires before the task is started, so it always precedes the result or error
            // callback.
            listener.onCheckStarted(this);
            task = startTask(uri, request);
        }

        return ready;
    }
}
