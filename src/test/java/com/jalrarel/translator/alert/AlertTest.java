/*
 * Builds AlertActivity from a JSON "config" extra and checks the resulting dialog. It checks the
 * title, the message, the first button as positive and the second as negative. It also checks that
 * clicking a button that carries buttonURL opens that URL and finishes the activity.
 */
package com.jalrarel.translator.alert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.jalrarel.translator.api.api.AlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlertTest {

    @Test
    public void configShowsTitleMessageAndButtonsAndAButtonCloses() {
        // The second button has no buttonURL; only the first one is clicked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertActivity.class).putExtra("config",
                "{\"alertTitle\":\"New version\",\"alertMessage\":\"Please update the app.\",\"buttons\":["
                        + "{\"buttonTitle\":\"Update\",\"buttonURL\":\"market://details?id=com.jalrarel.translator\"},"
                        + "{\"buttonTitle\":\"Later\"}]}");
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, intent).setup().get();
        // setup() has already shown the dialog, so the latest dialog is AlertActivity's.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(dialog).getTitle().toString());
        assertEquals("Please update the app.", shadowOf(dialog).getMessage().toString());
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the click before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(alert).getNextStartedActivity();
        assertEquals("market://details?id=com.jalrarel.translator", opened.getDataString());
        // isFinishing shows finish() was called after the click; the activity is not yet
        // destroyed.
        assertTrue(alert.isFinishing());
    }
}
