/*
 * Screen that shows the user's point balance above an ItemChooserFragment and returns the chosen
 * item's id to its caller through the activity result. The fragment reaches an ItemChooserDelegate
 * through either getDelegate overload, and that delegate sets the result and finishes the
 * activity. The caller then turns the result back into an Item with extractSelectedItem.
 */
package com.app.settings.points;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.app.settings.BaseActivity;
import com.app.settings.BaseApplication;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;

public class ItemChooserActivity extends BaseActivity
        implements ItemChooserHost {
    /**
     * Returns null unless the result is RESULT_OK and the intent carries an "item" id; only then
     * is the id looked up in itemManager.
     */
    public static Item extractSelectedItem(final ItemManager itemManager,
                                                     final int resultCode,
                                                     final Intent data) {
        Item item = null;
        if (resultCode == Activity.RESULT_OK) {
            final String itemIdOrNull = data.getStringExtra("item");
            if (itemIdOrNull != null) {
                item = itemManager.getItem(itemIdOrNull);
            }
        }
        return item;
    }

    @Override
    public PointItemsDelegate getDelegate(final PointItemsDialogFragment fragment) {
        return itemChooserFragmentDelegate;
    }

    public ItemChooserPresenter getDelegate(final ItemChooserFragment fragment) {
        return itemChooserFragmentDelegate;
    }

    private ItemChooserPresenter itemChooserFragmentDelegate = new ItemChooserDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.point_item_chooser);

        final Fragment fragment = new ItemChooserFragment();
        final Bundle args = new Bundle();
        // Forwards the caller's "items" selector, defaulting to 0; no "title" argument is set, so
        // the fragment falls back to its default title.
        args.putInt("items", getIntent()
                .getIntExtra("items", 0));

        fragment.setArguments(args);

        // Read once here, so the text below shows the balance as it was when the screen was
        // created.
        final long points = ((BaseApplication) getApplication())
                .getPointManagerWrapper().getPoints();

        final TextView pointsView = (TextView) findViewById(IdResources.currentPoint);
        final CharSequence pointText = getString(StringIds.current_points_format, points);
        pointsView.setText(pointText);

        presentFragment(fragment, false);
    }
}
