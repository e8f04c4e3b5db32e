/*
 * Serves item lookups from the inventory item source, converting each product into its shared Item
 * wrapper.
 */
package com.a.b.points.legacy;

import com.app.settings.points.Item;
import com.app.settings.points.ItemManager;
import com.b.a.inventory.ItemSource;
import com.b.a.inventory.Product;

import java.util.ArrayList;
import java.util.List;

public class PointsRepository implements ItemManager {
	private ItemSource client;

	private PointsRepository() {
	}

	public PointsRepository(ItemSource client) {
		this.client = client;
	}

	private Item toItem(Product p) {
		return PointsItem.of(p);
	}

	public ItemSource getClient() {
		return client;
	}

	@Override
	public List getItems(String variantId) {
		List<Product> in = getClient().getSubItemsOf(variantId);
		// A null list stays null, while an empty list becomes an empty result.
		if (in == null) {
			return null;
		}

		List<Item> out = new ArrayList<Item>();
		for (Product p : in) {
			out.add(toItem(p));
		}

		return out;
	}

	@Override
	public Item getItem(String itemId) {
		// A null product from the source yields a null item.
		return toItem(getClient().findItem(itemId));
	}

}
