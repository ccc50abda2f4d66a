/*
 * Resolves the launcher activity for this package and builds it with Robolectric. It then follows
 * each activity that the current one starts, printing each screen's simple class name. It stops
 * when an activity starts nothing, and then prints the non-empty texts of the last activity's
 * visible view tree, depth-first.
 */
package com.jalrarel.translator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;



import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric from the manifest's launcher activity, with the stand-in server
 * running, follows it to the screen that it opens and prints what that screen shows.
 * Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        // setPackage limits the MAIN/LAUNCHER query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first matching activity; if the manifest declared none, get throws
        // IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Intent intent = main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs work already due on the main looper, so a start posted during setup is recorded
            // before getNextStartedActivity reads it.
            ShadowLooper.idleMainLooper();
            System.out.println("Screen: " + type.getSimpleName());
            // A null result ends the loop; with a launcher that starts one other screen, the body
            // runs twice.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // activity is never null here, because the first intent is non-null and so the loop body
        // runs at least once.
        print(activity.getWindow().getDecorView());
    }

    /**
     * An INVISIBLE or GONE view returns before its children are visited, so a whole hidden subtree
     * is skipped.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextViews too, so their texts print as well; empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
