/*
 * Item chooser dialog fragment that takes its title from its arguments and its item list from the
 * host's presenter.
 */
package com.app.settings.points;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvinor.ids.StringIds;

import java.util.List;

public class ItemChooserFragment extends PointItemsDialogFragment {
    private String title;

    private List items;

    /**
     * Only an "items" value of 1 selects a list, the "mclip.disad" category; any other value,
     * including the default 0, leaves items unchanged.
     */
    private void loadArguments() {
        final Bundle bundle = getArguments();

        title = bundle.getString("title");
        if (title == null) {
            title = getString(StringIds.choose_a_point_item);
        }

        // The host's delegate must be an ItemChooserPresenter, as ItemChooserDelegate is, or this
        // cast throws.
        final ItemManager itemManager = ((ItemChooserPresenter) getPointsDelegate())
                .getItemManager();

        switch (bundle.getInt("items")) {
            case 1:
                items = itemManager.getItems("mclip.disad");
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, before the base class builds the content, so title and
        // items are set by then.
        loadArguments();
        return super.createContentView(inflater, container, savedInstanceState);
    }

    @Override
    protected CharSequence getTitle() {
        return title;
    }

    @Override
    protected List getItems() {
        return items;
    }
}
