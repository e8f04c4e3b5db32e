/*
 * Stand-in for the appC SDK's web screen (the appC SDK cannot be had here): it opens nothing.
 */
package jp.co.galvetia.appc.sdk.android;

import android.app.Activity;

public class AppCWebActivity extends Activity {
}
