/*
 * Keeps share actions and their labels in two parallel lists, so one index picks both the label
 * shown in a dialog and the action to run.
 */
package com.a.b.share;

import java.util.ArrayList;
import java.util.List;

public class ShareOptionList {
	private List actions;
	private List texts;

	public ShareOptionList() {
		actions = new ArrayList();
		texts = new ArrayList();
	}

	public int size() {
		return actions.size();
	}

	public int addOption(Object action, CharSequence text) {
		actions.add(action);
		texts.add(text);
		assert actions.size() == texts.size();
		return actions.size() - 1;
	}

	public Object getOption(int index) {
		return actions.get(index);
	}

	public CharSequence[] toArray() {
		CharSequence[] s = new CharSequence[size()];

		texts.toArray(s);
		return s;
	}
}
