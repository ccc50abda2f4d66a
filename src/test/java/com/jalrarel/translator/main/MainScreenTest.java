/*
 * Robolectric tests of MainActivity. They cover typed input through InputTextActivity, the
 * translation in the destination field, history, language picking and swapping, copy, save, speech
 * in and out, the permission prompt and the left menu. start() runs the TestSupport server and
 * builds a fresh main screen before each test. translate drives the input screen, hands its result
 * to main by hand, and polls with TestSupport.waitFor until the translation lands. Some tests
 * build a second main screen to check what persists across starts.
 */
package com.jalrarel.translator.main;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.TestSupport;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.screens.language.ui.LanguageActivity;
import com.jalrarel.translator.screens.main.ui.InputTextActivity;
import com.jalrarel.translator.screens.main.ui.MainActivity;
import com.jalrarel.translator.screens.main.ui.WebActivity;
import com.jalrarel.translator.screens.saved.ui.SavedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Some tests reassign this field with a newly built screen, so later text() calls read the new
     * screen.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        TestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Focusing the origin field is what starts InputTextActivity for a result. The class check
     * guards that before the input screen is built from the same intent and filled, without
     * pressing done.
     */
    private Activity type(String sentence) {
        main.findViewById(R.id.etOrigin).requestFocus();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(InputTextActivity.class.getName(), request.getComponent().getClassName());
        Activity input = Robolectric.buildActivity(InputTextActivity.class, request).setup().get();
        ((EditText) input.findViewById(R.id.etInput)).setText(sentence);
        return input;
    }

    private void translate(String sentence) throws Exception {
        Activity input = type(sentence);
        input.findViewById(R.id.tvDone).performClick();
        // The result is delivered to main explicitly, matched to the original request intent, with
        // the input screen's own result code and data.
        shadowOf(main).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // For blank input the wait ends at once because the trimmed sentence is empty. Otherwise
        // it waits until any destination text appears.
        TestSupport.waitFor(() -> sentence.trim().isEmpty() || text(R.id.etDestination).length() > 0);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first. Each TextView adds its text plus a newline, and other views
     * add only their children's text. For example, a row holding TextViews "hello" and "hola"
     * gives "hello\nhola\n".
     */
    private static String shown(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Measures and lays out the list at exactly 1000 by 2000 pixels so the RecyclerView creates
     * and attaches its rows. Without a layout pass, getChildCount can be zero and shown would see
     * no rows.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Gives the resource id the save icon's drawable was created from, for comparison with
     * ic_save_home and ic_save_home_fill.
     */
    private int saveIcon() {
        return shadowOf(((ImageView) main.findViewById(R.id.ivSave)).getDrawable()).getCreatedFromResId();
    }

    private TranslateModel newestHistory() {
        // Entry 0 of the history list is taken as the newest.
        return (TranslateModel) ATApplication.application.dbManager.getHistory().get(0);
    }

    @Test
    public void typedSentenceIsTranslatedAndSavedIntoHistoryEmptyInputIsNot() throws Exception {
        // The blank sentence goes first, so the later count of exactly one entry also proves that
        // blank input saved nothing.
        translate("  ");
        assertEquals("", text(R.id.etDestination));
        translate("the cat is big");
        assertEquals("el gato es grande", text(R.id.etDestination));
        assertEquals(1, ATApplication.application.dbManager.getHistory().size());
        assertEquals("the cat is big", newestHistory().getOriginalText().getText());
        assertEquals("el gato es grande", newestHistory().getDestinationText().getText());
    }

    @Test
    public void backFromInputKeepsTheTextWithoutTranslating() {
        Activity input = type("hello");
        input.onBackPressed();
        // A back press still yields a result code, which is handed to main. Idling lets its
        // handling run before the fields are read.
        shadowOf(main).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("hello", text(R.id.etOrigin));
        assertEquals("", text(R.id.etDestination));
        assertTrue(ATApplication.application.dbManager.getHistory().isEmpty());
    }

    @Test
    public void pickedLanguageRetranslatesAndIsKeptForTheNextStart() throws Exception {
        translate("hello friend");
        main.findViewById(R.id.itemDesLang).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The destination language item starts the picker with the extra "EXTRA" set to 1.
        assertEquals(1, intent.getIntExtra("EXTRA", -1));
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        ((EditText) languages.findViewById(R.id.etSearch)).setText("fren");
        RecyclerView list = laidOut(languages.findViewById(R.id.rvLanguage));
        assertFalse(shown(list).contains("German"));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Clicking the French row must finish the picker, and the destination is then
            // retranslated.
            if (shown(list.getChildAt(i)).contains("French")) list.getChildAt(i).performClick();
        }
        assertTrue(languages.isFinishing());
        TestSupport.waitFor(() -> text(R.id.etDestination).equals("bonjour ami"));
        assertEquals("French", text(R.id.tvDestination));
        assertEquals("English", text(R.id.tvOrigin));

        // A newly built main screen still shows French, so the pick outlives this activity.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("French", text(R.id.tvDestination));
    }

    @Test
    public void swapSwapsLanguagesAndTexts() throws Exception {
        translate("good night");
        main.findViewById(R.id.ivSwitchLang).performClick();
        assertEquals("Spanish", text(R.id.tvOrigin));
        assertEquals("English", text(R.id.tvDestination));
        assertEquals("bueno noche", text(R.id.etOrigin));
        assertEquals("good night", text(R.id.etDestination));
        // The swap also changes the newest history entry, whose destination is now the former
        // source text.
        assertEquals("good night", newestHistory().getDestinationText().getText());
        // A newly built screen keeps Spanish as the source, so the swap persists.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Spanish", text(R.id.tvOrigin));
    }

    @Test
    public void copyPutsTranslationOnClipboard() throws Exception {
        translate("hello");
        main.findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hola", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void saveButtonPutsTranslationUnderSavedAllAndSecondPressTakesItOut() throws Exception {
        translate("the dog");
        main.findViewById(R.id.ivSave).performClick();
        // Idling lets the save run before the icon is checked against the filled drawable.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_save_home_fill, saveIcon());
        main.findViewById(R.id.itemSaved).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SavedActivity.class.getName(), intent.getComponent().getClassName());
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class, intent).setup().get();
        RecyclerView all = saved.findViewById(R.id.list);
        assertTrue(shown(laidOut(all)).contains("el perro"));

        // The saved screen built earlier stays alive, and its list is laid out again. That same
        // list must drop "el perro" after the second press.
        main.findViewById(R.id.ivSave).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(laidOut(all)).contains("el perro"));
        assertEquals(R.drawable.ic_save_home, saveIcon());
        assertTrue(ATApplication.application.dbManager.getAllFarvorite().isEmpty());
    }

    @Test
    public void recognisedSpeechIsTranslatedAndSpeakerSpeaksTranslation() throws Exception {
        // The permission is granted first, so the click starts listening straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.findViewById(R.id.ivByVoice).performClick();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello friend")));
        // triggerOnResults hands the recognizer listener a result bundle as if "hello friend" had
        // been heard.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("hello friend", text(R.id.etOrigin));
        TestSupport.waitFor(() -> text(R.id.etDestination).length() > 0);
        assertEquals("hola amigo", text(R.id.etDestination));

        main.findViewById(R.id.ivDestination).performClick();
        // The speaker beside the destination must pass the translated text to text to speech.
        assertEquals("hola amigo", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void voiceWithoutPermissionAsksAndListensOnlyOnceGranted() {
        main.findViewById(R.id.ivByVoice).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // While the request is pending, nothing has started the recogniser.
        assertNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once granted, the permission result alone must start listening, with the recognizer
        // intent's language extra set to "en".
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("en", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent().getStringExtra("android.speech.extra.LANGUAGE"));
    }

    @Test
    public void interruptedPermissionDialogDoesNotListen() {
        main.findViewById(R.id.ivByVoice).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // An empty grant array stands for an interrupted dialog, and no recognizer intent may
        // follow.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        assertNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
    }

    @Test
    public void leftMenuTermsOpensWebActivity() throws Exception {
        main.findViewById(R.id.ivToolbarLeftMenu).performClick();
        main.findViewById(R.id.tvTermofuse).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // WebActivity must load the bundled terms page, and the asset must exist and be non-empty.
        assertEquals("file:///android_asset/terms.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(web.getAssets().open("terms.html").available() > 0);
    }

    @Test
    public void rateWithoutAStoreAppKeepsTheAppOpen() {
        // With checkActivities on, starting an activity that nothing can handle throws, as when no
        // store app exists.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.ivToolbarLeftMenu).performClick();
        main.findViewById(R.id.tvRate).performClick();
        // The looper runs for 50 ms so delayed posts after the tap run. The main screen must then
        // still be open.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertFalse(main.isFinishing());
    }
}
