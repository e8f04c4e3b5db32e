package com.app.settings;

/**
 * The screen that buys points through in-app billing.
 */
public class PurchaseActivity extends BaseActivity {
}
