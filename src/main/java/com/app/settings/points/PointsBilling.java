/*
 * Sets up the points ledger. start builds a device data store, an item catalog filled by the
 * supplied transaction callback, and a PointManagerImpl whose signer uses the key this class
 * provides, then loads the ledger. When loading succeeds, StoreListener registers this object with
 * the application. getStore and getInventory return null until start has run.
 */
package com.app.settings.points;

import android.app.backup.BackupManager;
import android.content.Context;
import android.text.TextUtils;

import com.app.settings.BaseApplication;
import com.melvinor.ids.StringIds;
import com.quanenix.sdk.inventory.catalog.items.ItemCatalog;
import com.b.a.l.b.history.DeviceDataStore;
import com.b.a.l.b.history.KeyProvider;
import com.b.a.l.b.history.Md5Signer;
import com.b.a.l.b.history.PointManager;
import com.b.a.l.b.history.PointManagerBuilder;
import com.b.a.l.b.history.PointManagerImpl;

public class PointsBilling implements KeyProvider {

    public PointsBilling(final BaseApplication application, final ByteSource dataProvider) {
        this.application = application;
        this.dataProvider = dataProvider;
    }

    public void start(PointsTransactionCallback productsProvider,
                   ResultCallback callback) {
        Context androidContext = application.getApplicationContext();
        // Same file name as the one PointsBackupAgent backs up.
        final DeviceDataStore dataStorage = new DeviceDataStore(androidContext, "pointV2Inventory");

        // Notify the backup service about saved data only when a backup key is configured.
        if (!TextUtils.isEmpty(application.getString(StringIds.google_backup_api_key))) {
            final BackupManager backupManager = new BackupManager(androidContext);
            dataStorage.addListener(new BackupDataListener(this,backupManager));
        }

        // Filled by productsProvider below, after the manager is built and before the ledger is
        // loaded.
        final com.quanenix.sdk.inventory.catalog.items.ItemManager inventory = new com.quanenix.sdk.inventory.catalog.items.ItemManager();
        final PointManagerImpl wrapper = new PointManagerImpl(
                androidContext, new PointManagerBuilder()
                .withItemStore(inventory)
                .withSigner(new Md5Signer(this))
                .withDataStore(dataStorage));

        productsProvider.run(inventory, new PointStorageProvider(androidContext));

        // Assigned before loadLedger so that getStore and getInventory already see the new manager
        // when the listener runs.
        store = wrapper;
        wrapper.loadLedger(new StoreListener(this, callback));
    }

    @Override
    public byte[] getKey() {
        return dataProvider.getBytes();
    }

    public PointManager getStore() {
        return store;
    }

    public ItemCatalog getInventory() {
        return store == null ? null : store.getItemStore();
    }

    /**
     * Left package-private; StoreListener reads it to register this object.
     */
    BaseApplication application;
    private PointManagerImpl store;
    private ByteSource dataProvider;
}
