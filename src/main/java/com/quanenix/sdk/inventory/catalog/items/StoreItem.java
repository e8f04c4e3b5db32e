/*
 * Holds one catalog entry in package-private fields that StoreItemBuilder fills in, and exposes
 * them through read-only getters. An item with a parent identifier is a sub-item, and an item's
 * sub-items are a list of further StoreItems.
 */
package com.quanenix.sdk.inventory.catalog.items;

import android.content.Context;

import java.util.List;

public class StoreItem {
  Context context;
  String identifier;
  String parent;
  ItemType type;
  int titleResId;
  int points;
  int bonus;
  ResetPeriod resetPeriod;
  int sortOrder;
  List subItems;

  StoreItem() { }

  /**
   * Copies every field, sharing the same sub-item list instead of copying it.
   */
  private StoreItem(StoreItem prototype) {
    this.context = prototype.context;
    this.identifier = prototype.identifier;
    this.parent = prototype.parent;
    this.type = prototype.type;
    this.titleResId = prototype.titleResId;
    this.points = prototype.points;
    this.bonus = prototype.bonus;
    this.resetPeriod = prototype.resetPeriod;
    this.sortOrder = prototype.sortOrder;
    this.subItems = prototype.subItems;
  }

  public String getIdentifier() {
    return identifier;
  }

  public boolean isSubItem() {
    return parent != null;
  }

  public String getParent() {
    return parent;
  }

  public ItemType getType() {
    return type;
  }

  public String getTitle() {
    // A zero resource id gives an empty title without touching the context; any other id is looked
    // up as an Android string resource.
    return titleResId == 0 ? "" : context.getString(titleResId);
  }

  public int getPoints() {
    return points;
  }

  public int getBonus() {
    return bonus;
  }

  public ResetPeriod getResetPeriod() {
    return resetPeriod;
  }

  public boolean hasSubItems() {
    // A null list and an empty list both count as having no sub-items.
    return subItems != null && !subItems.isEmpty();
  }

  public List getSubItems() {
    return subItems;
  }
}
