/*
 * Runs the camera tab end to end on still pictures from test resources. The main screen starts the
 * cropper, the cropper asks for a picture with GET_CONTENT, and the test answers with a file URI.
 * The result screen then recognises the text and hands it back to the main screen. returnTo plays
 * the system's part of delivering each finished activity's result to the activity that started it.
 */
package com.jalrarel.translator.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.modules.tabbar.TabBarView;
import com.jalrarel.translator.screens.camera.ui.Detail.ResultActivity;
import com.jalrarel.translator.screens.main.ui.MainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static com.jalrarel.translator.MainScreenSupport.mainScreen;
import static com.jalrarel.translator.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    private static void returnTo(Activity to, Intent started, Activity from) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Picks the test picture in the crop activity that the camera tab starts; returns the result screen once it has finished. */
    private static ResultActivity pick(MainActivity main, String picture) throws Exception {
        ((TabBarView) main.findViewById(R.id.tabBarView)).getItemCamera().performClick();
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Loads the picture from the test classpath under /camera/ as a file URI; a missing file
        // makes getResource return null, so toURI throws.
        Uri image = Uri.fromFile(new File(CameraTest.class.getResource("/camera/" + picture).toURI()));
        shadowOf(cropper).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        // Handing back the picked picture alone finishes the cropper; no crop button is pressed.
        assertTrue(cropper.isFinishing());
        // With the cropper's result delivered, the main screen starts ResultActivity for a result.
        returnTo(main, crop, cropper);
        Intent result = shadowOf(main).getNextStartedActivityForResult().intent;
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        // ResultActivity finishes itself after recognition; waitFor runs the main looper until
        // then, for up to ten seconds.
        waitFor(screen::isFinishing);
        returnTo(main, result, screen);
        return screen;
    }

    @Test
    public void printedWordsAreRecognisedAndTranslated() throws Exception {
        MainActivity main = mainScreen();
        ResultActivity screen = pick(main, "hello.png");
        assertEquals("hello friend", ((TextView) screen.findViewById(R.id.tvResult)).getText().toString());
        EditText destination = main.findViewById(R.id.etDestination);
        // The returned text is then translated on the main screen; it is done when the destination
        // has text and the progress bar is hidden.
        waitFor(() -> destination.length() > 0 && main.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals("hello friend", ((EditText) main.findViewById(R.id.etOrigin)).getText().toString());
        assertEquals("hola amigo", destination.getText().toString());
    }

    @Test
    public void blankPictureReturnsNoText() throws Exception {
        MainActivity main = mainScreen();
        ResultActivity screen = pick(main, "blank.png");
        // A picture with no text comes back as a cancelled result with a message, and the origin
        // field stays empty.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("No text found in the picture.", ((TextView) screen.findViewById(R.id.tvResult)).getText().toString());
        assertEquals(0, ((EditText) main.findViewById(R.id.etOrigin)).length());
    }
}
