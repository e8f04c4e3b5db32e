/*
 * Carries settings on a bare PointManagerImpl, which the public PointManagerImpl constructor
 * copies from. The catalog defaults to ItemManager.getInstance(); the signer and data store stay
 * null unless set.
 */
package com.b.a.l.b.history;

import com.quanenix.sdk.inventory.catalog.items.ItemCatalog;
import com.quanenix.sdk.inventory.catalog.items.ItemManager;

public class PointManagerBuilder {

  PointManagerImpl manager = new PointManagerImpl();

  public PointManagerBuilder() {
    manager.itemStore = ItemManager.getInstance();
  }

  public PointManagerBuilder withItemStore(ItemCatalog catalog) {
    this.manager.itemStore = catalog;
    return this;
  }

  public PointManagerBuilder withDataStore(DataStore dataStore) {
    this.manager.dataStore = dataStore;
    return this;
  }

  public PointManagerBuilder withSigner(Signer signer) {
    this.manager.signer = signer;
    return this;
  }
}
