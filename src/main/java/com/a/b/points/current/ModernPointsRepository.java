/*
 * Serves catalog lookups to the app by fetching store items from the catalog client and wrapping
 * each one through the shared per-item wrapper cache.
 */
package com.a.b.points.current;

import com.app.settings.points.Item;
import com.app.settings.points.ItemManager;
import com.quanenix.sdk.inventory.catalog.items.ItemCatalog;
import com.quanenix.sdk.inventory.catalog.items.StoreItem;

import java.util.ArrayList;
import java.util.List;

public class ModernPointsRepository implements ItemManager {
	private ItemCatalog client;

	private ModernPointsRepository() {
	}

	public ModernPointsRepository(ItemCatalog c) {
		client = c;
	}

	private Item toItem(StoreItem s) {
		return ModernPointsItem.of(s);
	}

	public ItemCatalog getClient() {
		return client;
	}

	@Override
	public List getItems(String variantId) {
		List<StoreItem> in = getClient().getSubItemsOf(variantId);
		// A null list from the client is passed on as null rather than as an empty list.
		if (in == null) {
			return null;
		}

		List<Item> out = new ArrayList<Item>();
		for (StoreItem s : in) {
			out.add(toItem(s));
		}

		return out;
	}

	@Override
	public Item getItem(String itemId) {
		// A null from the client gives a null item, because the wrapper factory maps null to null.
		return toItem(getClient().getItem(itemId));
	}
}
