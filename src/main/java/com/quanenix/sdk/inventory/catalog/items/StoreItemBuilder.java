package com.quanenix.sdk.inventory.catalog.items;

/**
 * Holds nothing yet.
 */
class StoreItemBuilder {
}
