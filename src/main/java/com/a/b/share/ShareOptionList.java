package com.a.b.share;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two parallel lists: the action objects and their display texts, matched by index.
 */
public class ShareOptionList {
	private List labels;
	private List texts;

	public ShareOptionList() {
		labels = new ArrayList();
		texts = new ArrayList();
	}

	public int size() {
		return labels.size();
	}

	public int addOption(Object label, CharSequence text) {
		labels.add(label);
		texts.add(text);
		// Both lists grow together, so an index gives a matching action and text.
		assert labels.size() == texts.size();
		// Returns the new option's index, for example 0 for the first option added.
		return labels.size() - 1;
	}

	public Object getOption(int index) {
		return labels.get(index);
	}

	public CharSequence[] toArray() {
		CharSequence[] s = new CharSequence[size()];

		// The array is sized exactly, so toArray fills it in place.
		texts.toArray(s);
		return s;
	}
}
