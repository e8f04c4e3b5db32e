/*
 * Owns one history store per catalog item type plus one for points-type items. It exposes them as
 * a fixed, read-only collection, which serialization walks in insertion order. Only the
 * subscription bucket is a HistoryBucket that keeps dismissed items.
 */
package com.b.a.l.b.history;

import com.quanenix.sdk.inventory.catalog.items.ItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Groups the history buckets by item type.
 */
class ItemBuckets {

  private MapHistoryStore cumulativeBucket = new MapHistoryStore();
  private MapHistoryStore nonConsumableBucket = new MapHistoryStore();
  private MapHistoryStore subscriptionBucket = new HistoryBucket();
  private MapHistoryStore allBucket = new MapHistoryStore();
  private Collection buckets = new ArrayList();

  ItemBuckets() {
    buckets.add(cumulativeBucket);
    buckets.add(nonConsumableBucket);
    buckets.add(subscriptionBucket);
    
    // bucket for point-type items
    buckets.add(allBucket);
    
    buckets = Collections.unmodifiableCollection(buckets);
  }

  final HistoryStore getAllBucket() {
    return allBucket;
  }
  
  /**
   * Never returns the points-type bucket, so callers route points-type items to getAllBucket. An
   * unmapped type yields null and trips the assert when assertions are enabled.
   */
  final HistoryStore bucketFor(ItemType type) {
    MapHistoryStore target;
    switch (type) {
      case Cumulative:
        target = cumulativeBucket;
        break;
      case NonConsumable: 
        target = nonConsumableBucket;
        break;
      case Subscription:
        target = subscriptionBucket;
        break;
      default:
        target = null;
        assert false;
    }
    return target;
  }

  final Collection getBuckets() {
    return buckets;
  }

}
