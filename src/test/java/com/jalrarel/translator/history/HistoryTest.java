/*
 * Robolectric tests of the history list, its detail screen, bookmark toggling, the edit screen's
 * delete and add-to-folder actions, and a conversation row. The history helper seeds two
 * English–Spanish pairs through the application's dbManager and then builds HistoryActivity, so
 * rows for "hello" and "thanks" exist. Other steps go through the main screen with translate. Each
 * screen started by a click is followed with next.
 */
package com.jalrarel.translator.history;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.ConversationModel;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.TextModel;
import com.jalrarel.translator.database.TranslateModel;
import com.jalrarel.translator.modules.saveview.SaveView;
import com.jalrarel.translator.modules.tabbar.TabBarView;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.history.ui.HistoryActivity;
import com.jalrarel.translator.screens.main.ui.MainActivity;
import com.jalrarel.translator.screens.saved.ui.SavedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import static com.jalrarel.translator.MainScreenSupport.clickRow;
import static com.jalrarel.translator.MainScreenSupport.confirm;
import static com.jalrarel.translator.MainScreenSupport.folders;
import static com.jalrarel.translator.MainScreenSupport.mainScreen;
import static com.jalrarel.translator.MainScreenSupport.next;
import static com.jalrarel.translator.MainScreenSupport.row;
import static com.jalrarel.translator.MainScreenSupport.shown;
import static com.jalrarel.translator.MainScreenSupport.translate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * The pairs are saved before the activity is built so its first load can find them. Both carry
     * the current time.
     */
    private static Activity history() throws Exception {
        ATApplication.application.dbManager.saveFilesIntoHistoryFolder(new ArrayList<FileModel>(Arrays.asList(
                new TranslateModel(new TextModel("en", "hello", new Date()), new TextModel("es", "hola", new Date())),
                new TranslateModel(new TextModel("en", "thanks", new Date()), new TextModel("es", "gracias", new Date())))));
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    @Test
    public void translationShowsInHistoryAndItsBookmarkSavesIt() throws Exception {
        MainActivity main = mainScreen();
        translate(main, "good night");
        ((TabBarView) main.findViewById(R.id.tabBarView)).getItemHistory().performClick();
        Activity history = next(main);
        // The source text must be followed by its translation on the next line of the list's text.
        assertTrue(shown(history.findViewById(R.id.rvHistory)).contains("good night\nbueno noche"));
        clickRow(history.findViewById(R.id.rvHistory), "good night");
        Activity detail = next(history);
        // The four detail fields are concatenated in screen order, so one comparison checks both
        // language names and both texts.
        assertEquals("English\ngood night\nSpanish\nbueno noche\n", shown(detail.findViewById(R.id.tvOriginalLang))
                + shown(detail.findViewById(R.id.tvOriginalText)) + shown(detail.findViewById(R.id.tvTranslatedLang))
                + shown(detail.findViewById(R.id.tvTranslatedText)));
        ImageView bookmark = ((TLToolbarView) detail.findViewById(R.id.toolbarView)).getEditView();
        bookmark.performClick();
        // The looper is idled so the bookmark's handling runs. The icon is then identified by the
        // drawable resource it was created from.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_bookmark_fill, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        ((SaveView) detail.findViewById(R.id.saveView)).getButtonSeeAll().performClick();
        Activity saved = next(detail);
        // "See all" on the save view opens the saved screen, whose pager must now list the
        // bookmarked pair.
        assertTrue(shown(saved.findViewById(R.id.viewPager)).contains("good night\nbueno noche"));
    }

    @Test
    public void rowOpensAfterItsBookmarkIsPressedTwice() throws Exception {
        Activity history = history();
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        // The looper is idled after each press so each toggle completes before the next. Two
        // presses must leave no favourites, and the row must still open its detail afterwards.
        for (int press = 0; press < 2; press++) {
            row(rows, "hello").findViewById(R.id.accessoryView).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ATApplication.application.dbManager.getAllFarvorite().isEmpty());
        clickRow(rows, "hello");
        Activity detail = next(history);
        assertEquals("hello\nhola\n", shown(detail.findViewById(R.id.tvOriginalText)) + shown(detail.findViewById(R.id.tvTranslatedText)));
    }

    @Test
    public void editDeletesTheSelectedItem() throws Exception {
        Activity history = history();
        ((TLToolbarView) history.findViewById(R.id.toolbarView)).getEditView().performClick();
        Activity edit = next(history);
        clickRow(edit.findViewById(R.id.rvHistory), "hello");
        edit.findViewById(R.id.ripDelete).performClick();
        // The edit screen finishes once the delete is confirmed.
        confirm();
        assertTrue(edit.isFinishing());
        // A fresh HistoryActivity is built so the list is read again after the delete. Only
        // "thanks" must remain.
        String left = shown(Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.rvHistory));
        assertFalse(left, left.contains("hello"));
        assertTrue(left, left.contains("thanks\ngracias"));
    }

    @Test
    public void editAddsAnItemToANewFolder() throws Exception {
        Activity history = history();
        ((TLToolbarView) history.findViewById(R.id.toolbarView)).getEditView().performClick();
        Activity edit = next(history);
        clickRow(edit.findViewById(R.id.rvHistory), "thanks");
        edit.findViewById(R.id.ripAddTo).performClick();
        Activity addTo = next(edit);
        ((EditText) addTo.findViewById(R.id.edtFolderName)).setText("Trips");
        addTo.findViewById(R.id.btnCreate).performClick();
        // Idling lets the folder creation finish before "Trips" is looked for in the list. Picking
        // it ends the add-to screen.
        ShadowLooper.idleMainLooper();
        clickRow(addTo.findViewById(R.id.list), "Trips");
        assertTrue(addTo.isFinishing());
        // A fresh saved screen is opened on "Trips". That folder must hold only the selected pair.
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        clickRow(folders(saved), "Trips");
        String files = shown(next(saved).findViewById(R.id.list));
        assertTrue(files, files.contains("thanks\ngracias"));
        assertFalse(files, files.contains("hello"));
    }

    @Test
    public void conversationWithoutSentencesOpensItselfAfterATranslationWasOpened() throws Exception {
        // An empty conversation is saved before history() seeds the pairs, so it makes a third row
        // beside "hello" and "thanks".
        FileModel empty = ATApplication.application.dbManager.save1FileIntoHistoryFolder(new ConversationModel("en", "es", null, new ArrayList<>()));
        Activity history = history();
        RecyclerView rows = history.findViewById(R.id.rvHistory);
        clickRow(rows, "hello");
        // The intent started by the "hello" click is consumed here, so the next read returns only
        // what the conversation row starts.
        shadowOf(history).getNextStartedActivity();
        View conversation = null;
        // The conversation row is the one whose text holds neither pair. If no row matched,
        // conversation would stay null and the click would throw.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String text = shown(rows.getChildAt(i));
            if (!text.contains("hello") && !text.contains("thanks")) conversation = rows.getChildAt(i);
        }
        conversation.performClick();
        // The started screen must carry the saved conversation's ID under the "HSConversation"
        // extra.
        assertEquals(empty.getID(), shadowOf(history).getNextStartedActivity().getStringExtra("HSConversation"));
    }
}
