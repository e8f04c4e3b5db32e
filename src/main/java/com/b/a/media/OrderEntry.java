/*
 * Pairs a playlist position with the item id read at that position.
 */
package com.b.a.media;

class OrderEntry {
	int index;
	Object itemId;

	OrderEntry(int index, Object itemId) {
		this.index=index;
		this.itemId=itemId;
	}
}
