/*
 * Fluent builder for StoreItem. The context and item type are fixed at construction, and each
 * setter stores one value and returns the builder for chaining. build copies the current values
 * into a new StoreItem.
 */
package com.quanenix.sdk.inventory.catalog.items;

import android.content.Context;

import java.util.List;

/**
 * Builds catalog entries of one type. The bonus is the entry's period in days; build returns a
 * new entry each time, which does not round its expiry.
 */
public class StoreItemBuilder {
  private Context context;
  private ItemType type;
  private String identifier;
  private String parent;
  private int titleResId;
  private int points;
  private int bonus;
  private List subItems;

  public StoreItemBuilder(Context context, ItemType type) {
    this.context = context;
    this.type = type;
  }

  public StoreItemBuilder setIdentifier(String identifier) {
    this.identifier = identifier;
    return this;
  }

  public StoreItemBuilder setParent(String parent) {
    this.parent = parent;
    return this;
  }

  public StoreItemBuilder setTitle(int titleResId) {
    this.titleResId = titleResId;
    return this;
  }

  public StoreItemBuilder setPoints(int points) {
    this.points = points;
    return this;
  }

  public StoreItemBuilder setBonus(int bonus) {
    this.bonus = bonus;
    return this;
  }

  public StoreItemBuilder setSubItems(List subItems) {
    this.subItems = subItems;
    return this;
  }

  /**
   * Each call creates a new StoreItem from the builder's present values, so one builder can
   * produce several items. All of them share the same sub-item list reference.
   */
  public StoreItem build() {
    StoreItem item = new StoreItem();
    item.context = context;
    item.type = type;
    item.identifier = identifier;
    item.parent = parent;
    item.titleResId = titleResId;
    item.points = points;
    item.bonus = bonus;
    // The reset period cannot be set here and is always None; sortOrder is left at its default of
    // 0.
    item.resetPeriod = ResetPeriod.None;
    item.subItems = subItems;
    return item;
  }
}
