/*
 * Holds the parsed answer of one update check, or only an error code. The JSON constructor accepts
 * the document only if its package field equals the request's package name. It must also carry a
 * version name, a non-negative version code, a detail URI and a message object; otherwise
 * errorCode becomes 3. CheckTask sets the locale and installed version afterwards, and getMessage
 * and isUpdateAvailable read them.
 */
package com.b.a.updater;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

class RemoteUpdateInfo implements UpdateInfo {

    private String versionName;
    private int versionCode;
    private int currentVersion;
    private Uri downloadUri;
    private Uri detailUri;
    private JSONObject message;
    /**
     * Zero means success; UpdateChecker.deliverResult routes any nonzero value to onCheckError.
     */
    private int errorCode;
    private Locale locale;

    private RemoteUpdateInfo() {
        // -1 marks that setCurrentVersion has not been called yet.
        currentVersion = -1;
    }

    RemoteUpdateInfo(int error) {
        this();
        this.errorCode = error;
    }

    RemoteUpdateInfo(JSONObject json, UpdateRequest request) {
        this();

        // The null fallback makes a missing package field compare unequal instead of throwing.
        boolean success = request.packageName.equals(json.optString("package", null));
        if (success) {
            versionName = json.optString("versionName", null);
            versionCode = json.optInt("versionCode", -1);
            String uriStr = json.optString("detailUri", null);
            // A missing or empty string leaves the URI null; a null detailUri fails the check
            // below, but downloadUri may stay null.
            detailUri = TextUtils.isEmpty(uriStr) ? null : Uri.parse(uriStr);

            uriStr = json.optString("downloadUri", null);
            downloadUri = TextUtils.isEmpty(uriStr) ? null : Uri.parse(uriStr);
            message = json.optJSONObject("message");

            // Success also requires the package to match, because this line runs only inside that
            // branch.
            success = versionName != null && versionCode >= 0 && detailUri != null && message != null;
        }

        if (!success) {
            errorCode = 3;
        }
    }

    /**
     * Reads one key of the message object and treats missing and empty values alike as null, so
     * the locale lookup moves on to the next key.
     */
    private String optNonEmpty(String key) {
        String str = message.optString(key);
        return TextUtils.isEmpty(str) ? null : str;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    void setLocale(Locale locale) {
        this.locale = locale;
    }

    @Override
    public Uri getDetailUri() {
        return detailUri;
    }

    /**
     * Tries the most specific key first. For a locale with language de and country AT and no
     * variant, it looks up de_AT, then de, then en, and returns null if all are absent. The loop
     * body always leaves on its first pass.
     */
    public String getLocalizedMessage(Locale locale) {
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        String var = locale.getVariant();
        String str = null;

        while (str == null) {
            // The variant key is tried only when a country is present too, e.g. de_AT_x.
            if (!TextUtils.isEmpty(var) && !TextUtils.isEmpty(country)) {
                str = optNonEmpty(lang + "_" + country + "_" + var);
                if (str != null) {
                    break;
                }
            }

            if (!TextUtils.isEmpty(country)) {
                str = optNonEmpty(lang + "_" + country);
                if (str != null) {
                    break;
                }
            }
            str = optNonEmpty(lang);
            if (str != null) {
                break;
            }

            // fall-back to English
            str = optNonEmpty("en");
            break;
        }
        return str;
    }

    public boolean isVersionAbove(int baseVersion) {
        return getVersionCode() > baseVersion;
    }

    @Override
    public Uri getDownloadUri() {
        return downloadUri;
    }

    @Override
    public String getMessage() {
        // Uses the locale CheckTask stored, not the device's current one.
        return getLocalizedMessage(getLocale());
    }

    @Override
    public boolean isUpdateAvailable() {
        assert currentVersion > 0;
        // Compares the fetched version code with the installed one; equal codes mean no update.
        return isVersionAbove(currentVersion);
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    Locale getLocale() {
        return locale;
    }

}
