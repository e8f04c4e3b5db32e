/*
 * Adapts an inventory product to the app's Item interface, reporting its quantity as the item's
 * points, and caches wrappers weakly so each product maps to one wrapper while that wrapper is
 * still referenced.
 */
package com.a.b.points.legacy;

import com.app.settings.points.Item;
import com.b.a.inventory.Product;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class PointsItem implements Item {
	private static WeakHashMap instances = new WeakHashMap();

	private Product point;

	private PointsItem() {
	}

	private PointsItem(Product t) {
		point = t;
	}

	public static PointsItem of(Product t) {
		PointsItem i;

		if (t == null) {
			return null;
		}

		// One shared wrapper per product
		synchronized (instances) {
			WeakReference ref = (WeakReference) instances.get(t);
			i = ref == null ? null : (PointsItem) ref.get();
			// Build a new wrapper when the product was never cached or its old wrapper was
			// collected.
			if (i == null) {
				i = new PointsItem(t);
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
		return getPoint().getQuantity();
	}

	@Override
	public String getId() {
		return getPoint().getId();
	}

	public Product getPoint() {
		return point;
	}
}
