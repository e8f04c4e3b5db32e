/*
 * Parameters for one update check; fields left null are filled in by UpdateChecker.checkForUpdate
 * on its own copy. The fields are package-private, so code outside this package can set only
 * company, locale and package name, through setters that return this for chaining.
 */
package com.b.a.updater;

import android.net.Uri;

import java.util.Locale;

public class UpdateRequest {
    Uri uri;
    String platform;
    String company;
    String packageName;
    Integer versionCode;
    Locale locale;
    Integer timeout;
    boolean force;

    public UpdateRequest() {
        // Becomes a path segment of the default check URI.
        platform = "android";
        force = false;
    }

    /**
     * Copies every field one by one; checkForUpdate relies on this to leave the caller's request
     * untouched.
     */
    public UpdateRequest(UpdateRequest request) {
        this();
        this.company = request.company;
        this.platform = request.platform;
        this.packageName = request.packageName;
        this.versionCode = request.versionCode;
        this.locale = request.locale;
        this.uri = request.uri;
        this.timeout = request.timeout;
        this.force = request.force;
    }

    public UpdateRequest setCompany(String company) {
        this.company = company;
        return this;
    }

    public UpdateRequest setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    public UpdateRequest setPackageName(String name) {
        this.packageName = name;
        return this;
    }
}
