/*
 * Each method passes the stored relative position on to the section, so AdapterSection decides
 * headers, items and views; in a titled section, position 0 is the header.
 */
package com.app.settings;

import android.view.View;
import android.view.ViewGroup;

/** an AdapterSection together with a position relative to that section */
class SectionPosition {
	AdapterSection section;
	int position;

	SectionPosition(AdapterSection section, int position) {
		this.section = section;
		this.position = position;
	}

	View getView(View convertView, ViewGroup parent) {
		return section.getSectionView(position, convertView, parent);
	}

	boolean isHeader() {
		return section.isHeaderPosition(position);
	}

	Object getItem() {
		return section.getItem(position);
	}
}
