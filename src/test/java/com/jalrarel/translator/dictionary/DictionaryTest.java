/*
 * Robolectric tests of the dictionary card on the main screen. Each test builds its own main
 * screen with mainScreen and translates a word. It then checks whether the card is visible and
 * what it shows. openDictionary is the shared path from a card click to the DictionaryActivity tab
 * titles and the text of each tab's page.
 */
package com.jalrarel.translator.dictionary;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.jalrarel.translator.R;
import com.jalrarel.translator.screens.dictionary.DictionaryActivity;
import com.jalrarel.translator.screens.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalrarel.translator.MainScreenSupport.mainScreen;
import static com.jalrarel.translator.MainScreenSupport.shown;
import static com.jalrarel.translator.MainScreenSupport.translate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    /** Opens the dictionary from the main screen's card; gives the tab titles, and what each tab shows in the text. */
    private static List<String> openDictionary(MainActivity main, StringBuilder text) {
        // The click only records a start request. The shadow hands that intent back on the next
        // line, and DictionaryActivity is built from it, so whatever the card put in the intent
        // reaches the screen.
        main.findViewById(R.id.dictionary).performClick();
        ActivityController<DictionaryActivity> controller =
                Robolectric.buildActivity(DictionaryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TabLayout tabs = controller.get().findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
            // Selecting a tab and idling the main looper lets the selected page's pending work run
            // before the pager's text is read. Text from every tab is appended in tab order.
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            text.append(shown(controller.get().findViewById(R.id.view_pager)));
        }
        // The lifecycle is driven to destroy so each call leaves no dictionary screen of its own
        // still open.
        controller.pause().stop().destroy();
        return titles;
    }

    @Test
    public void lexiconWordShowsCardThatOpensAllTabs() throws Exception {
        MainActivity main = mainScreen();
        translate(main, "book");
        assertEquals(View.VISIBLE, main.findViewById(R.id.dictionary).getVisibility());
        String card = shown(main.findViewById(R.id.posTranView));
        // The card for "book" must carry both part-of-speech marks and a definition. The card text
        // is the assertion message, so a failure prints what was shown.
        assertTrue(card, card.contains("n.") && card.contains("v.") && card.contains("a written work printed on pages"));
        StringBuilder text = new StringBuilder();
        // For "book" there must be exactly three tabs in this order, and the joined tab text must
        // hold phrases from several definitions.
        assertEquals(Arrays.asList("Concise", "Collins", "Word Net"), openDictionary(main, text));
        assertTrue(text.toString(), text.indexOf("to arrange to have a seat") >= 0
                && text.indexOf("such as a hotel room") >= 0 && text.indexOf("reserve in advance") >= 0);
    }

    @Test
    public void entryWithoutWordNetHasNoWordNetTab() throws Exception {
        MainActivity main = mainScreen();
        translate(main, "run");
        assertEquals(Arrays.asList("Concise", "Collins"), openDictionary(main, new StringBuilder()));
    }

    @Test
    public void unknownWordHidesTheCard() throws Exception {
        MainActivity main = mainScreen();
        translate(main, "water");
        assertEquals(View.VISIBLE, main.findViewById(R.id.dictionary).getVisibility());
        // Showing the card for "water" first means the GONE check below proves that a later
        // unknown word hides it, not that it was never shown.
        translate(main, "zebra");
        assertEquals(View.GONE, main.findViewById(R.id.dictionary).getVisibility());
    }

    @Test
    public void secondDictionaryScreenShowsItsOwnPages() throws Exception {
        MainActivity main = mainScreen();
        translate(main, "book");
        main.findViewById(R.id.dictionary).performClick();
        // This screen is built and left open, so openDictionary builds a second one from a new
        // click, and that second screen must still show its own definitions.
        Robolectric.buildActivity(DictionaryActivity.class, shadowOf(main).getNextStartedActivity()).setup(); // still open
        StringBuilder text = new StringBuilder();
        openDictionary(main, text);
        assertTrue(text.toString(), text.indexOf("to arrange to have a seat") >= 0);
    }
}
