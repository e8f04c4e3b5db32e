/*
 * Edits a private copy of an Item through chained setters. build returns a further copy, so later
 * setter calls never change items already built.
 */
package com.b.a.l.b.history;

import org.joda.time.DateTime;

/**
 * Builder for Item instances.
 */
public class ItemBuilder {

  private Item item;

  private ItemBuilder () {
  }
  
  ItemBuilder(Item origin) {
    item = new Item(origin);
  }
  
  public Item build() {
    return new Item(item);
  }

  public ItemBuilder setPurchaseDate(DateTime dateTime) {
    this.item.purchaseDate = dateTime;
    return this;
  }

  public ItemBuilder setPoints(int points) {
    this.item.points = points;
    return this;
  }
  
  public ItemBuilder setExpiryDate(DateTime expiryDate) {
    this.item.expiryDate = expiryDate;
    return this;
  }

}
