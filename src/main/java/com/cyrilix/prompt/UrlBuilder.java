package com.cyrilix.prompt;

import android.content.Context;
import android.net.Uri;

public class UrlBuilder {

    private Context context;
    private AppConfig config;

    @SuppressWarnings("unused")
    private UrlBuilder() {
    }

    public UrlBuilder(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
    }

    private Uri buildPageUri(String pageName) {
        return getBaseUri().buildUpon().appendPath("page").appendPath(pageName).appendPath(getAppCode()).build();
    }

    private AppConfig getConfig() {
        return config;
    }

    public Uri buildPathUri(String path) {
        // Every @appcode@ is replaced first; encodedPath treats the text as already encoded and
        // does not escape it again.
        path = path.replace("@appcode@", getAppCode());
        return getBaseUri().buildUpon().encodedPath(path).build();
    }

    public String getHost() {
        return getConfig().host;
    }

    public String getAppCode() {
        return getConfig().appCode;
    }

    public String getLinkCode() {
        return getConfig().linkCode;
    }

    public Uri getBaseUri() {
        return Uri.parse("http://" + getHost());
    }

    public Uri getHelpUri() {
        return buildPageUri("help").buildUpon().build();
    }

    public Uri getAboutUri() {
        return buildPageUri("about");
    }

    public Uri getMoreLinkUri() {
        return getBaseUri().buildUpon().appendPath("page").appendPath(getLinkCode()).appendPath("morelink").build();
    }

}
