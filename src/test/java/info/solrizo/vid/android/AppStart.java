/*
 * Drives the app's startup under Robolectric. launch asks the package manager for this package's
 * launcher activity and builds it. It then runs ten one-second steps: each step dismisses any
 * showing alert dialog, advances the main looper and follows an activity that the current one
 * started. launch and open both turn class names into activity classes through loadClass.
 * visibleTexts flattens the final window's view tree, and the start test prints it with the
 * activity's class name.
 */
package info.solrizo.vid.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the manifest's launcher activity, then each activity that the
 * one showing starts, while the clock runs (a dialog that asks is answered with its negative
 * button). Prints which activity shows and its visible texts.
 * Run with `mvn -q -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** Boots the app and returns the activity that shows once the splash is over. */
    public static Activity launch() {
        // setPackage keeps the query to this app's own activities, so launcher activities of other
        // installed packages are never matched.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws IndexOutOfBoundsException when the manifest declares no launcher activity;
        // when several match, the first one returned is used.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // it is on screen before the loop begins.
        Activity showing = (Activity) Robolectric.buildActivity(
                loadClass(info.activityInfo.name), launcher).setup().get();
        // Ten steps of one simulated second each give the splash up to ten seconds of looper time;
        // an activity started in the last step is still followed before returning.
        for (int second = 0; second < 10; second++) {
            // getLatestDialog is the most recently shown dialog even after it was dismissed, hence
            // the isShowing check; only framework AlertDialogs are answered, and a showing one
            // must have a negative button because getButton gives null otherwise.
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
                ((android.app.AlertDialog) dialog).getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
                        .performClick();
            }
            // Advances the main looper's clock by one second and runs every task that falls due in
            // it, such as a splash's delayed timer; the dialog click above takes effect in this
            // same step.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // getNextStartedActivity removes the intent it returns, and only the activity now
            // showing is asked, so at most one start is followed per step; the previous activity
            // is not finished here.
            Intent next = shadowOf(showing).getNextStartedActivity();
            if (next != null) {
                showing = open(next);
            }
        }
        return showing;
    }

    /** Builds and shows the activity that an intent names, as the host does. */
    public static Activity open(Intent intent) {
        // The intent must name a component (an explicit intent); getComponent() is null otherwise
        // and this throws NullPointerException.
        return Robolectric.buildActivity(loadClass(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    private static Class<? extends Activity> loadClass(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so a wrong class name fails the test at once instead of forcing
            // callers to declare ClassNotFoundException.
            throw new AssertionError(e);
        }
    }

    /**
     * Collects texts depth first, parent before children; a view that is not VISIBLE hides its
     * whole subtree, and empty texts are skipped. For a visible layout holding a TextView "Hi" and
     * a GONE Button "OK", the result is ["Hi"], since Button is a TextView but is not visible.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() {
        Activity showing = launch();
        System.out.println("Showing: " + showing.getClass().getName());
        // The decor view is the window's root, so texts of any title or action bar are listed
        // along with the content.
        System.out.println("Texts: " + visibleTexts(showing.getWindow().getDecorView()));
    }
}
