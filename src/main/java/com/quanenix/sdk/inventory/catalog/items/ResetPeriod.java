/*
 * Three reset choices a StoreItem carries; StoreItemBuilder always assigns None.
 */
package com.quanenix.sdk.inventory.catalog.items;

public enum ResetPeriod {
  None, BeginningOfTheDay, EndOfTheDay
}
