/*
 * Lets the user create a folder or edit an existing one by choosing a name and an optional image
 * from the device gallery. onCreate looks up a folder from the "FOLDER_MODEL" extra. A non-null
 * folderModel switches the title, fills in the form, and makes Done save that folder instead of
 * creating a new one. Choosing an image first checks the storage permission, then sends an
 * ACTION_PICK intent; the result becomes a file path held in imagePath, which Done stores as the
 * icon. Done and Cancel share one slot, and a text watcher shows Done only while the trimmed name
 * is non-empty.
 */
package com.jalrarel.translator.screens.saved.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.common.BaseActivity;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;

public class NewFolderActivity extends BaseActivity {

    /**
     * Request code that onRequestPermissionsResult matches; it is kept apart from the image-pick
     * request code below.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1122;
    /**
     * Request code for the gallery pick, checked in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 112;

    /**
     * Stays empty until an image is picked or an existing folder's icon is loaded; Done saves
     * whatever it holds, so a new folder created without a pick gets an empty icon path.
     */
    private String imagePath = "";

    private TLToolbarView toolbarView;
    private CardView cvFolderAvatar;
    private ImageView ivFolderAvatar;
    private EditText edtFolderName;
    private FrameLayout ripCancel, ripDone;

    /**
     * Null means create mode; it is set once in onCreate and read by the toolbar title, the form
     * filling and the Done handler.
     */
    private FolderModel folderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_folder);

        // When the intent has no extras, getExtras() returns null and the chained call throws; the
        // catch turns that, and any failure of the lookup, into create mode.
        try {
            String folderId = getIntent().getExtras().getString("FOLDER_MODEL", "");
            folderModel = ATApplication.application.dbManager.getFolder(folderId);

        } catch (Exception e) {
            folderModel = null;
        }

        setupToolbar();
        setupUI();
    }

    public void setupToolbar() {
        toolbarView = (TLToolbarView) findViewById(R.id.toolbarView);

        toolbarView.getBackView().setVisibility(View.VISIBLE);
        toolbarView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (folderModel != null) {
            toolbarView.getTitleView().setText("Edit Folder");
        } else {
            toolbarView.getTitleView().setText("New Folder");
        }
    }

    public void setupUI() {
        ivFolderAvatar = (ImageView) findViewById(R.id.ivFolderAvatar);
        edtFolderName = (EditText) findViewById(R.id.edtFolderName);
        ripCancel = (FrameLayout) findViewById(R.id.ripCancel);
        ripDone = (FrameLayout) findViewById(R.id.ripDone);

        // Applies the watcher's visibility rule once, to whatever text the field holds before the
        // listener is attached.
        if (edtFolderName.getText().toString().trim().length() > 0) {
            ripCancel.setVisibility(View.GONE);
            ripDone.setVisibility(View.VISIBLE);
        } else {
            ripCancel.setVisibility(View.VISIBLE);
            ripDone.setVisibility(View.GONE);
        }

        edtFolderName.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The length is taken after trimming, so a name made only of spaces counts as
                // empty and keeps Cancel showing.
                if (edtFolderName.getText().toString().trim().length() > 0) {
                    ripCancel.setVisibility(View.GONE);
                    ripDone.setVisibility(View.VISIBLE);
                } else {
                    ripCancel.setVisibility(View.VISIBLE);
                    ripDone.setVisibility(View.GONE);
                }
            }

        });

        // Waits 200 ms before asking for the keyboard; SHOW_IMPLICIT marks the request as one the
        // system may decline.
        edtFolderName.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtFolderName, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);

        cvFolderAvatar = (CardView) findViewById(R.id.cvImage);
        cvFolderAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissionAndProcess();
            }
        });


        ripDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderModel != null) {
                    // Edit mode overwrites both fields; imagePath was seeded from the stored icon
                    // below, so if no new image is picked the old icon is kept.
                    folderModel.iconPath = imagePath;
                    folderModel.name = edtFolderName.getText().toString();
                    ATApplication.application.dbManager.saveFolder(folderModel);

                } else {
                    // The name is passed untrimmed, exactly as typed.
                    ATApplication.application.dbManager.createNewFolder(edtFolderName.getText().toString(), imagePath);
                }
                finish();
            }
        });

        ripCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Runs after the text watcher is registered, so setText below fires it and swaps Cancel
        // for Done when the stored name is non-empty.
        if (folderModel != null) {
            imagePath = folderModel.iconPath;
            // DiskCacheStrategy.NONE skips Glide's disk cache, so the image is read from the path
            // on every load; the placeholder shows while loading or when the path is empty.
            Glide.with(getApplicationContext()).load(folderModel.iconPath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_create_folder))
                    .into(ivFolderAvatar);
            edtFolderName.setText(folderModel.name);
            // Selecting the whole name lets the user replace it by typing.
            edtFolderName.selectAll();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result intent.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // The MediaStore DATA column holds a file-system path for the picked item; that path,
            // not the content Uri, is what gets stored.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) return;
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // picturePath stays null when the cursor is empty or lacks the column, and the
                // method then returns without changing imagePath or the preview.
                if (cursor.moveToFirst() && columnIndex >= 0) picturePath = cursor.getString(columnIndex);
            } finally {
                // Closing in finally releases the cursor even if reading it throws.
                cursor.close();
            }
            if (picturePath == null) return;
            imagePath = picturePath;
            Glide.with(getApplicationContext()).load(picturePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_create_folder))
                    .into(ivFolderAvatar);
        }
    }

    public void requestPermissionAndProcess() {
        // If the permission is already held, the picker opens at once; otherwise it opens only
        // from onRequestPermissionsResult after a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL);

        } else {
            startPhotoLibrary();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL:
                // Only the first result is checked because one permission is requested; an empty
                // array or a denial leaves the screen unchanged.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPhotoLibrary();
                }
        }
    }

    public void startPhotoLibrary() {
        Intent i = new Intent(Intent.ACTION_PICK);

        i.setType("image/*");
        i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});

        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }
}
