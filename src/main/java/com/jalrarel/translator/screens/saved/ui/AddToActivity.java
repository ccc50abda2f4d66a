/*
 * Adds a set of saved files to a folder the user picks, and lets the user create a new folder,
 * optionally with a gallery image, on the same screen. onCreate reads every folder and resolves
 * the file IDs from the FILE_LIST extra through the database manager, then builds a three-column
 * folder grid and the create-folder controls. Tapping a folder hands the resolved files to
 * createFiles and closes the screen. Creating a folder saves it, reloads the folders and resets
 * the form. Image picking goes through a storage permission check, the system picker and
 * onActivityResult, which stores the chosen path for the next folder created.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.saved.adapter.AddToItemViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddToActivity extends AppCompatActivity implements AddToItemViewAdapter.OnItemActionListener{

    ImageView ivFolderAvatar;
    private RecyclerView mRecyclerView;

    private TLToolbarView mToolbarView;
    private AddToItemViewAdapter mAddToItemViewAdapter;
    private CardView cvFolderImage;
    private EditText edtFolderName;
    private TextView btnCreateFolder;

    /**
     * Request code that links the picker result in onActivityResult back to startPhotoLibrary.
     */
    private static int RESULT_LOAD_IMAGE = 112;
    /**
     * Path of the chosen folder image. It is reset after each create so the next folder does not
     * reuse an earlier picture.
     */
    private String imagePath = "";
    private ArrayList<FolderModel> mFoldersList = new ArrayList<>();
    /**
     * Files resolved from the intent's IDs. folder taps do nothing while this list is empty.
     */
    private ArrayList<FileModel> mFileList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to);

        // loadData must run before setupUI, because the adapter is built over mFoldersList, and
        // the files must be resolved before any folder tap.
        loadData();
        setupUI();
        setupToolbarView();
    }

    public void setupToolbarView(){
        mToolbarView = findViewById(R.id.toolbarView);
        mToolbarView.getBackView().setVisibility(View.VISIBLE);
        mToolbarView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarView.getEditView().setVisibility(View.INVISIBLE);

        mToolbarView.getTitleView().setText("Add to");
    }

    private void setupUI() {

        mAddToItemViewAdapter = new AddToItemViewAdapter(mFoldersList, this);
        mRecyclerView = findViewById(R.id.list);

        // Three folder tiles per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAddToItemViewAdapter);

        setupCreateFolder();
    }

    private void loadData() {

        // mFoldersList is refilled in place rather than reassigned, so the list the adapter was
        // built with gets the new contents.
        List<FolderModel> list = ATApplication.application.dbManager.getAllFolder();
        mFoldersList.clear();
        mFoldersList.addAll(list);

        // getExtras requires the launching intent to carry extras. Each string in FILE_LIST is a
        // file ID looked up one at a time, and a missing list leaves mFileList empty.
        ArrayList<String> fileList = this.getIntent().getExtras().getStringArrayList("FILE_LIST");
        mFileList.clear();
        if(fileList!=null){
            for (int i = 0; i<fileList.size();i++) {
                // Whatever getFile returns is added, giving one entry per ID in the same order.
                FileModel file = ATApplication.application.dbManager.getFile(fileList.get(i));
                mFileList.add(file);
            }
        }
    }

    private void setupCreateFolder() {

        cvFolderImage = (CardView) findViewById(R.id.cardCreateFolder);
        edtFolderName = (EditText) findViewById(R.id.edtFolderName);
        btnCreateFolder = (TextView) findViewById(R.id.btnCreate);
        ivFolderAvatar = (ImageView) findViewById(R.id.ivFolderAvatar);

        // Creating starts disabled and dimmed. The TextWatcher below turns it on once the name
        // field has text.
        btnCreateFolder.setEnabled(false);
        btnCreateFolder.setAlpha(.3f);

        cvFolderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The picker opens only once READ_EXTERNAL_STORAGE is granted, which may first
                    // show a permission prompt.
                    requestPermissionAndProcess();
            }
        });

        btnCreateFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is enabled only for a non-empty name. imagePath is still empty here
                // unless a picture was picked.
                ATApplication.application.dbManager.createNewFolder(edtFolderName.getText().toString(), imagePath);

                // Reloading refreshes the folders and also re-resolves the file IDs from the
                // intent, then the refreshed folders are passed to the adapter.
                loadData();
                mAddToItemViewAdapter.updateData(mFoldersList);
                // Clearing the text fires the TextWatcher, which disables and dims the button
                // again.
                edtFolderName.getText().clear();

                // Hides the keyboard, then resets the avatar and imagePath so the form is ready
                // for another folder.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtFolderName.getWindowToken(), 0);
                edtFolderName.clearFocus();
                ivFolderAvatar.setImageResource(R.drawable.ic_create_folder);
                imagePath = "";
            }
        });

        edtFolderName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty text enables the button, including spaces. For example, typing one
                // space sets alpha to 1.0, and deleting it returns the button to 0.3 and disabled.
                if(s.toString().length()>0){
                    btnCreateFolder.setEnabled(true);
                    btnCreateFolder.setAlpha(1.0f);
                }else {
                    btnCreateFolder.setEnabled(false);
                    btnCreateFolder.setAlpha(.3f);
                }
            }
        });
    }

    @Override
    public void onItemClick(FolderModel item) {


        // Needs at least one resolved file and a non-null folder. Otherwise the tap is ignored and
        // the screen stays open.
        if(mFileList!=null && mFileList.size()>0 && item!=null){
            ATApplication.application.dbManager.createFiles(mFileList, item);
            Toast.makeText(this, "Added to "+item.name, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the picker request that carries data is handled.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK  && data != null) {

            Uri selectedImage = data.getData();
            // The picked content URI is resolved to a file path through the media DATA column.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor == null) return;
            String picturePath = null;
            try {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // The path is read only if the cursor has a row and the column exists. Otherwise
                // picturePath stays null and the selection is dropped.
                if (cursor.moveToFirst() && columnIndex >= 0) picturePath = cursor.getString(columnIndex);
            } finally {
                // The cursor is closed in finally, so it is released even if reading fails.
                cursor.close();
            }
            if (picturePath == null) return;

            imagePath = picturePath;

            // Disk caching is off, so the preview is read from the file each time, and the plus
            // icon shows while it loads.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ic_plus);
            Glide.with(getApplicationContext()).load(picturePath).apply(options).into(ivFolderAvatar);
        }
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL = 1122;

    public void requestPermissionAndProcess() {

        // If permission is already granted the picker opens at once. Otherwise it opens from
        // onRequestPermissionsResult after the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat
                    .requestPermissions(
                            this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL);
        }else {
            this.startPhotoLibrary();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL: {
                // A denied or cancelled request, which gives empty grantResults, returns without
                // opening the picker.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    this.startPhotoLibrary();

                }
                return;
            }
        }
    }

    public void startPhotoLibrary(){

        Intent i = new Intent(
                Intent.ACTION_PICK);
        i.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png"};
        i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }
}
