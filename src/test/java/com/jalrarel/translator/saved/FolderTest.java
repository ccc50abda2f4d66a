/*
 * Robolectric tests of saved folders. They cover creating a folder with an image picked after a
 * storage permission denial, deleting it through the edit screen, and the icon path each folder
 * made from AddToActivity keeps. pickAfterADenial and answerPicker drive the permission request
 * and the picker result by hand through the activity shadow.
 */
package com.jalrarel.translator.saved;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.saved.ui.AddToActivity;
import com.jalrarel.translator.screens.saved.ui.SavedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import static com.jalrarel.translator.MainScreenSupport.shown;
import static com.jalrarel.translator.MainScreenSupport.clickRow;
import static com.jalrarel.translator.MainScreenSupport.confirm;
import static com.jalrarel.translator.MainScreenSupport.folders;
import static com.jalrarel.translator.MainScreenSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    /** The storage permission was denied once: a tap on the folder image asks again; granted, the picker answers with the picture. */
    private static void pickAfterADenial(Activity screen, int image, Uri picture) {
        // Marking the rationale as shown makes the screen treat READ_EXTERNAL_STORAGE as denied
        // once before.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        screen.findViewById(image).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // The grant is set on the application shadow before the result is delivered, so a
        // permission check made in the handler also passes.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        answerPicker(screen, picture);
    }

    private static void answerPicker(Activity screen, Uri picture) {
        // The picker is started for a result. That intent is answered with RESULT_OK and the
        // picture as data.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void deletingAFolderRemovesItFromFolders() throws Exception {
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        folders(saved);
        // The new-folder button is looked up in the fragment at index 1. That fragment's view must
        // exist, or requireView throws.
        saved.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.btnNewFolder).performClick();
        Activity newFolder = next(saved);
        pickAfterADenial(newFolder, R.id.cvImage, Uri.parse("content://elsewhere/8")); // a picture without a path
        ((EditText) newFolder.findViewById(R.id.edtFolderName)).setText("Work");
        newFolder.findViewById(R.id.ripDone).performClick();
        // Idling lets the save finish before the folder list is read for "Work".
        ShadowLooper.idleMainLooper();
        assertTrue(shown(folders(saved)).contains("Work"));
        ((TLToolbarView) saved.findViewById(R.id.toolbarView)).getEditView().performClick();
        Activity edit = next(saved);
        clickRow(edit.findViewById(R.id.rvFolder), "Work");
        edit.findViewById(R.id.ripDelete).performClick();
        // After the delete is confirmed, "Work" must be gone from the folder list.
        confirm();
        assertFalse(shown(folders(saved)).contains("Work"));
    }

    @Test
    public void addToKeepsAPickedImageForItsOwnFolderOnly() {
        // AddToActivity is started with an empty "FILE_LIST", so only folders are created, with no
        // files in them.
        AddToActivity addTo = Robolectric.buildActivity(AddToActivity.class,
                new Intent().putStringArrayListExtra("FILE_LIST", new ArrayList<>())).setup().get();
        Uri cat = Uri.parse("content://pictures/7");
        // A query on the cat URI returns this cursor. Its "_data" column is index 0, any other
        // column gives -1, and every string read is "/sdcard/cat.png".
        shadowOf(addTo.getContentResolver()).setCursor(cat, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return column.equals("_data") ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return "/sdcard/cat.png";
            }

            @Override
            public void close() {
            }
        });
        pickAfterADenial(addTo, R.id.cardCreateFolder, cat);
        createFolder(addTo, "One");
        // The second tap finds the permission already granted, so only the picker is answered.
        addTo.findViewById(R.id.cardCreateFolder).performClick();
        answerPicker(addTo, Uri.parse("content://elsewhere/8")); // a picture without a path
        createFolder(addTo, "Two");
        Map<String, String> icons = new HashMap<>();
        // Icon paths are keyed by folder name, so a repeated name would keep only the last
        // folder's path.
        for (FolderModel folder : ATApplication.application.dbManager.getAllFolder()) {
            icons.put(folder.name, folder.iconPath);
        }
        assertEquals("/sdcard/cat.png", icons.get("One"));
        // A picture with no resolvable path gives an empty icon path. The first folder's picture
        // is not carried over to the second.
        assertEquals("", icons.get("Two"));
    }

    private static void createFolder(Activity addTo, String name) {
        ((EditText) addTo.findViewById(R.id.edtFolderName)).setText(name);
        addTo.findViewById(R.id.btnCreate).performClick();
    }
}
