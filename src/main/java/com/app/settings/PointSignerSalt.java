package com.app.settings;

import com.common.core.points.SaltSource;

/**
 * Salt for the V1 point signer, taken from the application.
 */
class PointSignerSalt implements SaltSource {

    final BaseApplication app;

    PointSignerSalt(BaseApplication application) {
        app = application;
    }

    @Override
    public byte[] getBytes() {
        return app.getInventoryDataSignerSalt();
    }

}
