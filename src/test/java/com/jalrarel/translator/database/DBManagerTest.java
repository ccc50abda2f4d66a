/*
 * Checks that DBManager stores translations: history, favourites and folders are written through
 * the application's manager and read back through a new DBManager from reopen(). The reads after
 * reopen confirm order, content matching, deletes and cascades. translation() builds an en-to-es
 * pair in which both texts are dated now.
 */
package com.jalrarel.translator.database;

import com.jalrarel.translator.application.ATApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private static TranslateModel translation(String from, String to) {
        return new TranslateModel(new TextModel("en", from, new Date()), new TextModel("es", to, new Date()));
    }

    /**
     * initialize must report success; the new manager over the same application is returned for
     * the reads.
     */
    private static DBManager reopen() {
        DBManager db = new DBManager();
        assertTrue(db.initialize(ATApplication.application));
        return db;
    }

    @Test
    public void historyAndFavouritesSurviveReopenAndFavouriteDeleteKeepsHistory() {
        DBManager db = ATApplication.application.dbManager;
        db.save1FileIntoHistoryFolder(translation("good night", "buenas noches"));
        db.save1FileIntoHistoryFolder(translation("the cat", "el gato"));
        db.save1FileIntoFarvoriteFolder(translation("the cat", "el gato"));

        db = reopen();
        // Newest first: "the cat", saved second, is at index 0.
        List<FileModel> history = db.getHistory();
        assertEquals(2, history.size());
        TranslateModel newest = (TranslateModel) history.get(0);
        assertEquals("the cat", newest.getOriginalText().getText());
        assertEquals("el gato", newest.getDestinationText().getText());
        assertEquals("es", newest.getDestinationText().getLanguage());
        assertEquals("el gato", ((TranslateModel) db.getAllFarvorite().get(0)).getDestinationText().getText());
        // Favourites are matched by content: a new TranslateModel with the same texts counts as
        // saved, and a pair only in history does not.
        assertTrue(db.wasSavedIntoFarvorite(translation("the cat", "el gato")));
        assertFalse(db.wasSavedIntoFarvorite(translation("good night", "buenas noches")));

        // Deletes through a new object with equal texts; only the favourite goes, and both history
        // rows remain after the next reopen.
        db.deleteAFileInFavorite(translation("the cat", "el gato"));
        db = reopen();
        assertTrue(db.getAllFarvorite().isEmpty());
        assertFalse(db.wasSavedIntoFarvorite(translation("the cat", "el gato")));
        assertEquals(2, db.getHistory().size());
    }

    @Test
    public void deletingAFolderDeletesItsFiles() {
        DBManager db = ATApplication.application.dbManager;
        // The folder must be created, since the rest of the test files into it.
        FolderModel folder = db.createNewFolder("Travel", null);
        assertNotNull(folder);
        db.createFiles(Collections.singletonList(translation("water", "agua")), folder);
        // The same pair also goes to history, so the checks after the delete can show history is
        // kept apart from folder files.
        db.save1FileIntoHistoryFolder(translation("water", "agua"));

        db = reopen();
        List<FolderModel> folders = db.getAllFolder();
        assertEquals(1, folders.size());
        assertEquals("Travel", folders.get(0).name);
        List<FileModel> files = db.getFilesOfAFolder(folders.get(0));
        assertEquals("agua", ((TranslateModel) files.get(0)).getDestinationText().getText());

        // Deletes every folder found; their files must go too, both through the folder and when
        // looked up by the file's own ID.
        db.deleteFolders(folders);
        db = reopen();
        assertTrue(db.getAllFolder().isEmpty());
        assertTrue(db.getFilesOfAFolder(folder).isEmpty());
        assertNull(db.getFile(files.get(0).getID()));
        // History still holds the one water/agua entry saved above.
        assertEquals(1, db.getHistory().size());
    }

    @Test
    public void createdFolderHasItsIdAndTextsKeepTheirDates() {
        DBManager db = ATApplication.application.dbManager;
        FolderModel folder = db.createFolder("Trips");
        assertEquals("Trips", db.getFolder(folder.getID()).name);
        // A fixed instant, 1000000000000 ms after the epoch, so a date replaced by the time of
        // saving would not compare equal.
        Date said = new Date(1000000000000L);
        db.createFiles(Collections.singletonList(new TranslateModel(new TextModel("en", "hi", said), new TextModel("es", "hola", said))), folder);
        TranslateModel saved = (TranslateModel) db.getFilesOfAFolder(folder).get(0);
        // The stored original keeps the date it was given, compared by Date.equals to the
        // millisecond.
        assertEquals(said, saved.getOriginalText().getCreatedDate());
    }
}
