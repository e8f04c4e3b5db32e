package info.solrizo.vid.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
