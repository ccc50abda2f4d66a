/*
 * Drives the conversation screen, opening it from the main screen's tab bar. Speech results are
 * fed through Robolectric's SpeechRecognizer shadow, one mic at a time. Bubbles are read back from
 * the messages RecyclerView, and the test checks what History replays and what happens past the
 * daily limit. Each test starts from main(), which builds the main screen with the local server
 * and grants RECORD_AUDIO so the mic clicks reach the recognizer.
 */
package com.jalrarel.translator.conversation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.modules.tabbar.TabBarView;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.conversation.ui.ATConversationActivity;
import com.jalrarel.translator.screens.history.ui.HistoryActivity;
import com.jalrarel.translator.screens.history.ui.HistoryConversationActivity;
import com.jalrarel.translator.screens.main.ui.MainActivity;
import com.jalrarel.translator.screens.subs.SubsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Collections;

import static com.jalrarel.translator.MainScreenSupport.mainScreen;
import static com.jalrarel.translator.MainScreenSupport.shown;
import static com.jalrarel.translator.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Returns the controller rather than the activity, so a test can later pause, stop and destroy
     * it; setup() leaves the activity resumed.
     */
    private static ActivityController<ATConversationActivity> open(MainActivity main) {
        ((TabBarView) main.findViewById(R.id.tabBarView)).getItemConversation().performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ATConversationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ATConversationActivity.class, intent).setup();
    }

    private static MainActivity main() throws Exception {
        MainActivity main = mainScreen();
        // Granted on the application before any mic is clicked, so the screen's permission check
        // passes.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return main;
    }

    /** Speaks into a mic: the recognizer, asked in the mic's language, gets ready and recognises the words. */
    private static void say(Activity conversation, int mic, String language, String words) {
        conversation.findViewById(mic).performClick();
        // The shadow of the most recently created recognizer, which the mic click is expected to
        // have made.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The left mic is expected to ask in en and the right mic in es; a mic listening in the
        // other language fails here.
        assertEquals(language, recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        recognizer.triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        // A single result string; emptyRecognitionAddsNothing passes an empty string through here
        // unchanged.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(words)));
        recognizer.triggerOnResults(results);
        ShadowLooper.idleMainLooper();
    }

    /** Each message bubble's side (holder class) and shown texts, newest first; date headers left out. */
    private static String bubbles(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.messagesList);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only holder classes whose simple name starts with AT count as bubbles; every other
            // row is skipped.
            String side = list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName();
            if (side.startsWith("AT")) out.append(side).append(':').append(shown(list.getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void twoSentencesShowTranslatedAndReplayFromHistory() throws Exception {
        MainActivity main = main();
        ActivityController<ATConversationActivity> controller = open(main);
        ATConversationActivity conversation = controller.get();
        say(conversation, R.id.ivLeftMic, "en", "hello friend");
        // The translation arrives from the server asynchronously, so the test polls until its
        // bubble shows.
        waitFor(() -> bubbles(conversation).contains("hola amigo"));
        say(conversation, R.id.ivRightMic, "es", "gracias amigo");
        waitFor(() -> bubbles(conversation).contains("thanks friend"));
        String live = bubbles(conversation);
        // (?s) lets .* cross line breaks; the right mic's Outcoming bubble must come before the
        // left mic's Incoming bubble, each showing the original line and then its translation.
        assertTrue(live, live.matches("(?s)ATOutcoming\\w+:gracias amigo\nthanks friend.*ATIncoming\\w+:hello friend\nhola amigo.*"));
        ((TLToolbarView) conversation.findViewById(R.id.toolbarView)).getBackView().performClick();
        assertTrue(conversation.isFinishing());
        // Takes the finished screen through pause, stop and destroy before History is opened, as
        // the system would after finish().
        controller.pause().stop().destroy();

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        assertTrue(shown(rows), shown(rows).contains("hello friend\nhola amigo"));
        // Row 0 is clicked, and the activity that the click starts is built as
        // HistoryConversationActivity from its intent.
        rows.getChildAt(0).performClick();
        Intent replay = shadowOf(history).getNextStartedActivity();
        HistoryConversationActivity past = Robolectric.buildActivity(HistoryConversationActivity.class, replay).setup().get();
        ShadowLooper.idleMainLooper();
        // The replay must show the same bubbles, texts and order as the live screen did.
        assertEquals(live, bubbles(past));
    }

    @Test
    public void emptyRecognitionAddsNothing() throws Exception {
        MainActivity main = main();
        ActivityController<ATConversationActivity> controller = open(main);
        say(controller.get(), R.id.ivLeftMic, "en", "");
        // An empty recognition shows no bubble, and after destroy it leaves no row in History
        // either.
        assertEquals("", bubbles(controller.get()));
        controller.pause().stop().destroy();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.rvHistory)).getChildCount());
    }

    @Test
    public void pastTheDailyLimitAnUnpaidUserLandsOnSubs() throws Exception {
        MainActivity main = main();
        // Read from resources; the loop opens exactly that many conversations, and each must stay
        // open.
        int limit = main.getResources().getInteger(R.integer.limit_conversation);
        for (int i = 0; i < limit; i++) {
            assertFalse(open(main).get().isFinishing());
        }
        // One open past the limit finishes at once and starts SubsActivity instead.
        ATConversationActivity refused = open(main).get();
        assertTrue(refused.isFinishing());
        assertEquals(SubsActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }
}
