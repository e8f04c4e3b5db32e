/*
 * Holds a shuffled order of playlist positions and a cursor into it. nextIndex and previousIndex
 * only look at the neighbouring entries, and markPlayed moves the cursor once the player has
 * applied a position. When a starting position is given, it is placed first and the cursor is set
 * on it.
 */
package com.b.a.media;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides support for getting the next or previous location for a play-list
 * that is shuffled.
 *
 * During creation, a list of the songs with their IDs are pulled from the play-list
 * and they are shuffled during creation.  When the next index is requested, the next
 * item from the shuffled list is pulled.
 */
class ShufflePlaylist {

	private List<OrderEntry> order;

	/**
	 * Index into order of the entry last marked as played; -1 before the first one.
	 */
	private int cursor;

	private ShufflePlaylist() {
	}

	/**
	 * Creates a playlist from the given play position
	 * @param initialPosition position that is placed first in the order, ignored when negative
	 */
	public ShufflePlaylist(Playlist playlist, int initialPosition) {
		buildOrder(playlist, initialPosition);

		// buildOrder put the initial entry at index 0 and set the cursor to -1, so the check at
		// cursor + 1 = 0 matches and the cursor becomes 0.
		if (initialPosition>=0) markPlayed(initialPosition);
	}

	private void buildOrder(Playlist playlist, int initialPosition) {
		int count=playlist.getCount();
		List<OrderEntry> newOrder=new ArrayList<OrderEntry>(count);
		for (int i=0; i<count; i++) {
			if (i==initialPosition) continue;
			OrderEntry entry=new OrderEntry(i, playlist.getItemId(i));
			newOrder.add(entry);
		}
		Collections.shuffle(newOrder);

		// at this point add the initial position as the first entry of the order.
		if (initialPosition>=0) {
			// Example: 4 items starting at 2 may shuffle to [3, 0, 1] and become [2, 3, 0, 1]
			// here, so the first nextIndex after construction returns 3.
			newOrder.add(0, new OrderEntry(initialPosition, playlist.getItemId(initialPosition)));
		}
		order=newOrder;

		// initialize the cursor to a value before the first position
		cursor=-1;
	}

	/**
	 * Moves the cursor only when the target slot is in range and holds the given playlist
	 * position.
	 */
	private boolean setCursorIfMatches(int index, int newCursor) {
		boolean result=false;
		if (newCursor>=0&&newCursor<order.size()) {
			if (order.get(newCursor).index!=index) result=false;
			else {
				cursor=newCursor;
				result=true;
			}
		}
		return result;
	}

	private int peekIndex(int offset) {
		int result=-1;
		int newCursor=cursor+offset;
		if (newCursor>=0&&newCursor<order.size()) {
			result=order.get(newCursor).index;
		}
		return result;
	}

	/**
	 * Peeks at the next logical index based on the current position within the shuffled list
	 * @return the next playlist index, or -1 if there is none
	 */
	public int nextIndex() {
		return peekIndex(+1);
	}

	/**
	 * Peeks at the previous logical index based on the current position within the shuffled list
	 * @return the previous playlist index, or -1 if there is none
	 */
	public int previousIndex() {
		return peekIndex(-1);
	}

	/**
	 * Updates the cursor to the played index by checking which neighbouring entry, the next or the previous one,
	 * matches it.
	 * @param index the played playlist index
	 */
	public void markPlayed(int index) {
		// Only the two adjacent entries are checked, so a jump to any other position leaves the
		// cursor where it is and logs a warning.
		if (!setCursorIfMatches(index, cursor+1)&&!setCursorIfMatches(index, cursor-1)) {
			Log.w("ShufflePlayList", "markPlayed: invoked with unexpected position "+index);
		}
	}
}
