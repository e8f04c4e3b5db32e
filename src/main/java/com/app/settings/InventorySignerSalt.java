/*
 * Gives PointsBilling the application's inventory signer salt through the points ByteSource
 * interface during V2 setup.
 */
package com.app.settings;

class InventorySignerSalt implements com.app.settings.points.ByteSource {

    final BaseApplication app;

    InventorySignerSalt(BaseApplication application) {
        app = application;
    }

    @Override
    public byte[] getBytes() {
        return app.getInventoryDataSignerSalt();
    }

}
