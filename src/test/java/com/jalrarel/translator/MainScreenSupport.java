/*
 * Builds activities with Robolectric and passes each started intent on to the activity it names.
 * Results go back to the caller through receiveResult, as the system would deliver them. After
 * clicks, the helpers run the main looper so posted handlers have run before views are read. shown
 * is the common reader: row matches list rows against its output, and tests compare screens with
 * it.
 */
package com.jalrarel.translator;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalrarel.translator.screens.main.ui.InputTextActivity;
import com.jalrarel.translator.screens.main.ui.MainActivity;
import com.jalrarel.translator.screens.saved.ui.SavedActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Goes through the screens as a user does: types on the main screen (through InputTextActivity), follows started activities, clicks rows, reads what views show. */
public final class MainScreenSupport {

    private MainScreenSupport() {
    }

    /**
     * The server must be up before MainActivity is built, since the main screen makes network
     * calls; setup() takes the activity through create, start and resume.
     */
    public static MainActivity mainScreen() throws Exception {
        TestSupport.startServer();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Translates the text on the main screen and waits for the translation and the dictionary to answer. */
    public static void translate(MainActivity main, String text) throws InterruptedException {
        EditText origin = main.findViewById(R.id.etOrigin);
        // Focusing the origin field is what makes the main screen start InputTextActivity for a
        // result; the intent is read back from the shadow rather than built here.
        origin.requestFocus();
        Intent input = shadowOf(main).getNextStartedActivityForResult().intent;
        InputTextActivity typing = Robolectric.buildActivity(InputTextActivity.class, input).setup().get();
        ((EditText) typing.findViewById(R.id.etInput)).setText(text);
        typing.findViewById(R.id.tvDone).performClick();
        // Delivers InputTextActivity's result code and intent to the main screen's
        // onActivityResult, as the system would after tvDone finishes it.
        shadowOf(main).receiveResult(input, shadowOf(typing).getResultCode(), shadowOf(typing).getResultIntent());
        // Clears the queue of started activities so a later next() or getNextStartedActivity does
        // not pick up one that was started before this point.
        shadowOf(main).clearNextStartedActivities();
        EditText destination = main.findViewById(R.id.etDestination);
        View progress = main.findViewById(R.id.progressBar);
        // Done means the destination has text and the progress bar is hidden; checking text alone
        // could return while work is still pending.
        TestSupport.waitFor(() -> destination.length() > 0 && progress.getVisibility() != View.VISIBLE);
    }

    /** The text of every shown TextView under the view, one a line. */
    public static String shown(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view adds nothing, and neither do its children; a visible TextView with empty
        // text still adds an empty line.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(shown(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        // If the activity started nothing, intent is null and the next line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static void clickRow(RecyclerView list, String text) {
        // Idling afterwards lets the click's posted work, such as starting an activity, run before
        // the caller checks it.
        row(list, text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The shown row whose text holds the given text. */
    public static View row(RecyclerView list, String text) {
        // Only rows currently attached as RecyclerView children are searched, so a row scrolled
        // out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists everything the list shows, so a failure tells which texts were there.
        throw new AssertionError(text + " not in " + shown(list));
    }

    /** The Folders tab of Saved, selected. */
    public static RecyclerView folders(SavedActivity saved) {
        ((TabLayout) saved.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // Fragment index 1 is taken as the Folders fragment, to match tab 1 selected above; this
        // relies on the fragment manager's order.
        return saved.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.list);
    }

    public static void confirm() {
        // Clicks the positive button of the most recently shown AlertDialog; with no dialog shown,
        // getLatestAlertDialog returns null and this throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
