/*
 * Configures the shared base application for this app: which registrar maps its classes, the tag
 * its logs carry, and that point system V2 is on.
 */
package info.solrizo.vid.android;

import com.app.settings.BaseApplication;

/**
 * The app: point system V2 keeps the points on the device; in-app billing stays off (no public
 * key).
 */
public class VidApplication extends BaseApplication {
    @Override
    protected Class getClassMapClass() {
        return VidClassRegistrar.class;
    }

    @Override
    protected String getLogTag() {
        return "VidBrowser";
    }

    @Override
    public boolean shouldSupportPointSystemV2() {
        return true;
    }
}
