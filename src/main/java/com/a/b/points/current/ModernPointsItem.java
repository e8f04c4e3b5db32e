/*
 * Adapts a store catalog item to the app's Item interface and keeps one shared wrapper per catalog
 * item, so repeated lookups of the same item return the same object while it is still in use.
 */
package com.a.b.points.current;

import com.app.settings.points.Item;
import com.quanenix.sdk.inventory.catalog.items.StoreItem;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ModernPointsItem implements Item {
	private static WeakHashMap instances = new WeakHashMap();

	private StoreItem point;

	private ModernPointsItem() {
	}

	private ModernPointsItem(StoreItem t) {
		point = t;
	}

	public static ModernPointsItem of(StoreItem t) {
		ModernPointsItem i;

		if (t == null) {
			return null;
		}

		synchronized (instances) {
			WeakReference ref = (WeakReference) instances.get(t);
			i = ref == null ? null : (ModernPointsItem) ref.get();
			// A null here means the item was never cached or its wrapper was already collected;
			// either way a fresh wrapper replaces the entry.
			if (i == null) {
				i = new ModernPointsItem(t);
				instances.put(t, new WeakReference(i));
			}
		}

		return i;
	}

	@Override
	public String getName() {
		return getPoint().getTitle();
	}

	@Override
	public int getPoints() {
		return getPoint().getPoints();
	}

	@Override
	public String getId() {
		return getPoint().getIdentifier();
	}

	public StoreItem getPoint() {
		return point;
	}
}
