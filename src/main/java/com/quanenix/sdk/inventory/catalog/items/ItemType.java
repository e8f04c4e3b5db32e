/*
 * Three kinds of store item; each StoreItem carries one, fixed when its builder is created.
 */
package com.quanenix.sdk.inventory.catalog.items;

public enum ItemType {
  Cumulative, NonConsumable, Subscription
}
