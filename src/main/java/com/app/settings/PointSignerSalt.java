/*
 * Gives the legacy MD5 signer the same salt bytes through the inventory ByteSource interface.
 */
package com.app.settings;

import com.b.a.inventory.ByteSource;

class PointSignerSalt implements ByteSource {

    final BaseApplication app;

    PointSignerSalt(BaseApplication application) {
        app = application;
    }

    @Override
    public byte[] getBytes() {
        return app.getInventoryDataSignerSalt();
    }

}
