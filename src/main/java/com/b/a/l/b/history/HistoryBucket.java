/*
 * Bucket that keeps a list of dismissed items as well as the normal map storage. Storing with
 * markAsDismissed records the item through remove, which here only appends it to that list.
 * getDismissed exposes the list read-only.
 */
package com.b.a.l.b.history;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Item bucket that also keeps the dismissed items.
 */
class HistoryBucket extends MapHistoryStore {

  List items = new ArrayList();

  @Override
  public void store(Item customItem, boolean markAsDismissed) {
    super.store(customItem, markAsDismissed);

    if (markAsDismissed) {
      remove(customItem);
    }
  }

  @Override
  public Collection getDismissed() {
    return Collections.unmodifiableCollection(items);
  }

  /**
   * Records the specified item as dismissed.
   * @param i the item to record.
   */
  @Override
  public void remove(Item i) {
    items.add(i);
  }
}
