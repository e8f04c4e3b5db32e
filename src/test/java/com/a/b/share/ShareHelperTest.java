/*
 * Tests ShareHelper's dialog through an anonymous subclass that records what each target would be
 * sent instead of sending it, and that supplies the fixed text "Look" plus a url parameter. The
 * list of targets reflects what the package manager reports as installed when createShareDialog
 * runs, so the dialog is built again after a package is installed. Clicking an item yields a send
 * Intent for an installed messenger, a tweet Uri for the Twitter entry, or a chooser for other
 * apps.
 */
package com.a.b.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    /**
     * Holds the Intents and Uris in click order, so index 0 is the first item clicked.
     */
    private final List<Object> sent = new ArrayList<>();

    private final ShareHelper helper = new ShareHelper() {
        @Override
        protected void sendIntent(ShareTarget to, Intent intent) {
            sent.add(intent);
        }

        @Override
        protected void sendUri(ShareTarget to, Uri uri) {
            sent.add(uri);
        }

        @Override
        protected String getShareText(ShareTarget target, Bundle param) {
            // The url placed in param shows up, percent-encoded, as the tweet Uri's url parameter,
            // while the returned text becomes its text parameter.
            param.putString("url", "http://example.com/v");
            return "Look";
        }
    };

    /**
     * A minimal resolver entry whose activity class name is derived from the package, e.g.
     * org.example.mail.Share.
     */
    private static ResolveInfo activityOf(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        return info;
    }

    /**
     * Reads the adapter's items rather than child views, so the result does not depend on layout.
     */
    private String[] items(AlertDialog dialog) {
        ListView list = dialog.getListView();
        String[] items = new String[list.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.getAdapter().getItem(i).toString();
        }
        return items;
    }

    @Test
    public void theDialogOffersOnlyInstalledMessengersAndBuildsTheirSendIntents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = helper.createShareDialog(activity);
        dialog.show();
        // With no messenger installed, only the three fixed entries are offered.
        assertArrayEquals(new String[] {"Twitter", "Facebook", "Other app"}, items(dialog));

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        // Once the package is installed, the rebuilt dialog offers it first.
        packages.installPackage(line);
        dialog = helper.createShareDialog(activity);
        dialog.show();
        assertArrayEquals(new String[] {"LINE", "Twitter", "Facebook", "Other app"}, items(dialog));

        // Item 0 yields an ACTION_SEND intent tied to the messenger's package and carrying the
        // share text.
        shadowOf(dialog).clickOnItem(0);
        Intent toLine = (Intent) sent.get(0);
        assertEquals(Intent.ACTION_SEND, toLine.getAction());
        assertEquals("jp.naver.line.android", toLine.getPackage());
        assertEquals("Look", toLine.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(dialog).clickOnItem(1);
        assertEquals(Uri.parse("https://twitter.com/intent/tweet?text=Look&url=http%3A%2F%2Fexample.com%2Fv"),
                sent.get(1));

        // other apps get a chooser of every app that takes the text, but this one
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // Both the app's own package and a mail package are registered as handlers for plain-text
        // sends.
        packages.addResolveInfoForIntent(send, activityOf(activity.getPackageName()));
        packages.addResolveInfoForIntent(send, activityOf("org.example.mail"));
        // Item 3 is "Other app" in the four-entry list.
        shadowOf(dialog).clickOnItem(3);
        Intent chooser = (Intent) sent.get(2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's target intent is bound to the mail package and carries the text, and it
        // has no extra initial intents.
        assertEquals("org.example.mail", target.getPackage());
        assertEquals("Look", target.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }
}
