/*
 * onCreate shows the current balance and, when billing is ready, queries the store for the billing
 * manager's skus behind a progress dialog; ProductsListener passes the result to showProducts,
 * which builds one clickable row per offered sku. A click on a row launches the purchase flow,
 * PurchaseFlowListener sends a completed purchase to pointify, and PointifyCallback brings the
 * outcome back to onPointified. Only one progress dialog is shown at a time, and each step hides
 * it before showing the next.
 */
package com.app.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b.a.billing.InAppBillingHelper;
import com.b.a.inventory.Outcome;
import com.common.core.billing.iab.pointify.Pointifier;
import com.melvinor.ids.IdResources;
import com.melvinor.ids.LayoutIds;
import com.melvinor.ids.StringIds;
import com.sdk.core.store.billing.iab.Inventory;
import com.sdk.core.store.billing.iab.Purchase;
import com.sdk.core.store.billing.iab.SkuDetails;

/**
 * The screen that buys points through in-app billing: it lists the products that the store
 * offers, and a purchase becomes points once the billing gateway has verified it.
 */
public class PurchaseActivity extends BaseActivity {
	/**
	 * Request code for the purchase flow, handed to launchPurchaseFlow along with the listener.
	 */
	private static final int REQUEST_PURCHASE = 1;

	private TextView pointsView;
	private View noProductView;
	private ViewGroup productTable;
	private ProgressDialog progressDialog;

	private BaseApplication getApp() {
		return (BaseApplication) getApplication();
	}

	/**
	 * Any open dialog is dismissed first so that a new one never stacks on top; the dialog is
	 * indeterminate and cannot be cancelled, so only hideProgress removes it.
	 */
	private void showProgress(int messageId) {
		hideProgress();
		progressDialog = ProgressDialog.show(this, null, getString(messageId), true, false);
	}

	private void hideProgress() {
		// Does nothing when no dialog was shown or it is already dismissed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void updatePoints() {
		long points = getApp().getPointManagerWrapper().getPoints();
		pointsView.setText(getString(StringIds.current_points_format, points));
	}

	/**
	 * A null inventory, or one that offers none of the products, leaves the table empty and shows
	 * that nothing can be bought.
	 */
	final void showProducts(Inventory inventory) {
		hideProgress();
		// Clearing first keeps repeated calls from doubling the rows; rows follow the order of the
		// billing manager's skus, and a sku the inventory has no details for gets no row.
		productTable.removeAllViews();
		if (inventory != null) {
			for (Object sku : getApp().getBillingManager().getSkus()) {
				SkuDetails details = inventory.getSkuDetails((String) sku);
				if (details != null) {
					View row = getLayoutInflater().inflate(LayoutIds.purchase_table_row, productTable, false);
					((TextView) row.findViewById(IdResources.text)).setText(details.getTitle());
					((TextView) row.findViewById(IdResources.subtext)).setText(details.getPrice());
					row.setOnClickListener(new ProductClickListener(this, (String) sku));
					productTable.addView(row);
				}
			}
		}
		// The empty view shows exactly when no row was added.
		noProductView.setVisibility(productTable.getChildCount() == 0 ? View.VISIBLE : View.GONE);
	}

	final void purchase(String sku) {
		getApp().getBillingManager().launchPurchaseFlow(this, sku, REQUEST_PURCHASE,
				new PurchaseFlowListener(this));
	}

	/** Sends the purchase to the gateway, which credits its points to the V1 user. */
	final void pointify(Purchase purchase) {
		showProgress(StringIds.iab_progress_pointify);
		PointifyCallback callback = new PointifyCallback(this, purchase);
		// The Pointifier needs the callback to exist, so it is built afterwards and stored on the
		// callback before pointify runs, which lets onKickEnded pass it back even if the outcome
		// arrives at once.
		callback.pointifier = new Pointifier(getApp().getBillingManager(), getApp().getPointManagerV1(), callback);
		callback.pointifier.pointify(purchase);
	}

	final void onPointified(Pointifier pointifier, Purchase purchase, Outcome outcome) {
		hideProgress();
		// Success only refreshes the balance text, while a failure shows the application's error
		// dialog built with the pointifier and purchase.
		if (outcome.isSucceeded()) {
			updatePoints();
		} else {
			getApp().newAlertDialogBuilderForPointifyError(this, pointifier, purchase,
					outcome.getMessage()).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(StringIds.pref_purchase_title);
		setContentView(LayoutIds.purchase);
		pointsView = (TextView) findViewById(IdResources.currentPoint);
		noProductView = findViewById(IdResources.empty);
		productTable = (ViewGroup) findViewById(IdResources.containerView);
		// The balance is shown whether or not billing is available.
		updatePoints();

		// Without billing (no key, or a store that is not set up) no product can be bought.
		if (!getApp().isInAppBillingReady()) {
			showProducts(null);
			return;
		}
		showProgress(StringIds.iab_progress_query_item);
		InAppBillingHelper billing = getApp().getBillingManager();
		billing.queryInventoryForSkus(billing.getSkus(), new ProductsListener(this));
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a showing dialog from outliving the activity's window.
		hideProgress();
		super.onDestroy();
	}
}
