/*
 * Adapts the application to AdEventInfo: it ignores the event and returns the application's
 * current advertisement-enabled result.
 */
package com.app.settings;

import com.cyrilix.core.ads.AdEventInfo;

class AdEnabledCheck implements AdEventInfo {

    final BaseApplication app;

    AdEnabledCheck(BaseApplication application) {
        app = application;
    }

    @Override
    public boolean isAdvertisementEnabled(Object event) {
        return app.isAdvertisementEnabled();
    }

}
