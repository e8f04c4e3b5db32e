package com.app.settings;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter joining several section adapters, each with an optional title row.
 */
public abstract class GroupedListAdapter extends BaseAdapter {
	/**
	 * Holds AdapterSection objects in the order they were added; positions depend on this order.
	 */
	private ArrayList sections = new ArrayList();

	// maps a list position to its section and the position inside that section
	private SectionPosition locate(int position) {
		// Each section spans its adapter count plus one row when it has a title.
		int offset = 0;
		for (AdapterSection section : (ArrayList<AdapterSection>) sections) {
			int size = section.getItemCount();
			if (offset <= position && position < offset + size) {
				return new SectionPosition(section, position - offset);
			}
			offset += size;
		}
		// A position below zero or at or past getCount() matches no section.
		return null;
	}

	/**
	 * returns the item count of the adapter of the section with the given key,
	 * or -1 if no section has the key.
	 */
	public int getSectionCount(Object key) {
		for (AdapterSection section : (ArrayList<AdapterSection>) sections) {
			// Throws NullPointerException if key is null.
			if (key.equals(section.getKey())) {
				// Counts only the adapter's rows, excluding the title row.
				int result = section.getAdapter().getCount();
				return result;
			}
		}
		return -1;
	}

	/**
	 * find the position in the list for the section with the given key.
	 * 
	 * @param key the associated object for the section
	 * @param skipTitle whether to skip the title row of the section
	 * @return the position, or -1 if no section has the key
	 */
	public int getSectionPosition(Object key, boolean skipTitle) {
		int offset = 0;
		for (AdapterSection section : (ArrayList<AdapterSection>) sections) {
			if (key.equals(section.getKey())) {
				// Sections without a title have no row to skip, so the flag changes nothing for
				// them.
				if (skipTitle && section.hasTitle()) {
					offset += 1;
				}
				return offset;
			}
			// Uses getItemCount so earlier title rows are counted in the offset.
			offset += section.getItemCount();
		}
		return -1;
	}

	protected abstract View createSectionView(Object key,
			String sectionTitle, View convertView, ViewGroup parent);

	public void addSection(Object key, String sectionTitle,
			Adapter sectionAdapter) {
		sections.add(new AdapterSection(key, sectionTitle, sectionAdapter));
	}

	/**
	 * Maps checked list positions to per-section adapter positions, dropping title rows. Example:
	 * first section titled with 3 items; list position 5 is section two's adapter row 0 if it has
	 * no title.
	 */
	public SparseBooleanArray[] splitCheckedStates(SparseBooleanArray checkedItems) {
		SparseBooleanArray[] result = new SparseBooleanArray[sections.size()];
		for (int i = 0; i < result.length; ++i) {
			result[i] = new SparseBooleanArray(((AdapterSection) sections.get(i)).getAdapter()
					.getCount());
		}
		int offset = 0;
		for (int i = 0; i < result.length; ++i) {
			AdapterSection section = (AdapterSection) sections.get(i);
			SparseBooleanArray ca = result[i];
			int start = section.hasTitle() ? 1 : 0;
			int count = section.getAdapter().getCount();
			for (int j = 0; j < count; ++j) {
				if (checkedItems.get(j + start + offset)) {
					ca.put(j, true);
				}
			}
			// Advance by the full span, title included, to stay aligned with list positions.
			offset += section.getItemCount();
		}

		return result;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Title rows are disabled, so not every row is enabled.
		return false;
	}

	@Override
	public int getCount() {
		int total = 0;

		for (AdapterSection section : (ArrayList<AdapterSection>) sections) {
			total += section.getItemCount();
		}

		return total;
	}

	@Override
	public Object getItem(int position) {
		SectionPosition section = locate(position);

		return (section == null ? null : section.getItem());
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they are not stable across section changes.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		SectionPosition section = locate(position);
		int type = 0; // 0 for section titles

		if (section == null) {
			return -1;
		} else if (!section.isHeader()) {
			// Type 0 is reserved for titles, so section types start at 1 and are shifted by the
			// type counts of all earlier sections. Example: earlier sections with 2 and 1 types
			// give the third section's type 0 the value 4.
			type = 1 + section.section.getItemViewType(section.position);

			for (AdapterSection sec : (ArrayList<AdapterSection>) sections) {
				if (sec == section.section) {
					break;
				} else {
					type += sec.getAdapter().getViewTypeCount();
				}
			}
		}

		// Title rows keep type 0.
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SectionPosition section = locate(position);

		if (section == null) {
			return null;
		}
		if (section.isHeader()) {
			return createSectionView(section.section.getKey(),
					section.section.getTitle(), convertView, parent);
		} else {
			return section.getView(convertView, parent);
		}
	}

	@Override
	public int getViewTypeCount() {
		// The extra 1 is the shared type for title rows.
		int total = 1; // 1 for sections

		for (AdapterSection section : (ArrayList<AdapterSection>) sections) {
			total += section.getAdapter().getViewTypeCount();
		}

		return total;
	}

	@Override
	public boolean isEnabled(int position) {
		SectionPosition section = locate(position);

		return section != null && !section.isHeader();
	}

}
