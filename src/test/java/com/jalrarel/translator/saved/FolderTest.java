package com.jalrarel.translator.saved;

import android.app.Activity;
import android.widget.EditText;

import com.jalrarel.translator.R;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.saved.ui.SavedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.jalrarel.translator.MainScreenSupport.shown;
import static com.jalrarel.translator.MainScreenSupport.clickRow;
import static com.jalrarel.translator.MainScreenSupport.confirm;
import static com.jalrarel.translator.MainScreenSupport.folders;
import static com.jalrarel.translator.MainScreenSupport.next;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    @Test
    public void deletingAFolderRemovesItFromFolders() throws Exception {
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        folders(saved);
        saved.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.btnNewFolder).performClick();
        Activity newFolder = next(saved);
        ((EditText) newFolder.findViewById(R.id.edtFolderName)).setText("Work");
        newFolder.findViewById(R.id.ripDone).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(folders(saved)).contains("Work"));
        ((TLToolbarView) saved.findViewById(R.id.toolbarView)).getEditView().performClick();
        Activity edit = next(saved);
        clickRow(edit.findViewById(R.id.rvFolder), "Work");
        edit.findViewById(R.id.ripDelete).performClick();
        confirm();
        assertFalse(shown(folders(saved)).contains("Work"));
    }
}
