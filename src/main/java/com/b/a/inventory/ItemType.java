/*
 * Lists the three product kinds the inventory code switches on.
 */
package com.b.a.inventory;

public enum ItemType {
    Cumulative, NonConsumable, Subscription
}
