/*
 * Lists all folders from the database for multi-selection. The bottom bar offers delete for any
 * selection and edit for exactly one folder, and a Select All row toggles everything at once.
 * Selection lives in the adapter's listSelectedIndexes, and those indexes are positions in
 * mItemList. Both delete and edit leave this screen.
 */
package com.jalrarel.translator.screens.saved.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.common.BaseActivity;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.saved.adapter.FolderEditAdapter;

import java.util.ArrayList;
import java.util.List;

public class FolderEditActivity extends BaseActivity {

    /**
     * The adapter calls this with the row index when a folder row is tapped.
     */
    public interface OnEditItemInteractionListener {
        void onEditItemInteraction(int index);
    }

    private RecyclerView mRecyclerView;

    private List<FolderModel> mItemList = new ArrayList<>();

    private FolderEditAdapter mFolderEditAdapter;

    private TLToolbarView mToolbarView;
    private TextView tvSelectAll;
    private RelativeLayout rlSelectAll;
    private CheckBox chkSelecAll;

    private FrameLayout frButtonDelete, frButtonEdit;
    private LinearLayout lnToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_edit);
        lnToolbar = (LinearLayout) findViewById(R.id.lnToolbar);
        // Replaces the empty initial list. The adapter's selection indexes refer to positions in
        // this list.
        mItemList = ATApplication.application.dbManager.getAllFolder();

        // Order matters: updateBottomToolbar reads the adapter and frButtonEdit, so it must run
        // after setupRecyclerview and setupToolbar.
        setupRecyclerview();
        setupToolbarView();
        setupSelectAll();
        setupToolbar();
        updateBottomToolbar();
    }

    public void setupRecyclerview() {
        mFolderEditAdapter = new FolderEditAdapter(mItemList, new OnEditItemInteractionListener() {
            @Override
            public void onEditItemInteraction(int index) {
                // add item, if not selected, else remove it.
                if (!mFolderEditAdapter.listSelectedIndexes.contains(index)) {
                    mFolderEditAdapter.selectItems(index);
                } else {
                    mFolderEditAdapter.unSelectItems(index);
                }
                // With 3 folders, selecting the third gives size 3 == 3, so the box becomes
                // checked. Setting it also fires the listener that relabels the row.
                chkSelecAll.setChecked(mFolderEditAdapter.listSelectedIndexes.size() == mItemList.size());
                updateBottomToolbar();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.rvFolder);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mFolderEditAdapter);
    }

    public void setupToolbarView() {
        mToolbarView = (TLToolbarView) findViewById(R.id.toolbarView);

        mToolbarView.getBackView().setVisibility(View.VISIBLE);
        mToolbarView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mToolbarView.getEditView().setVisibility(View.INVISIBLE);

        mToolbarView.getTitleView().setText("Folders");
    }

    private void setupSelectAll() {
        tvSelectAll = (TextView) findViewById(R.id.tvSelectAll);
        rlSelectAll = (RelativeLayout) findViewById(R.id.rlSelectAll);
        rlSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row flips the box and the adapter selection together.
                if (chkSelecAll.isChecked()) {
                    chkSelecAll.setChecked(false);
                    mFolderEditAdapter.unSelectAllItems();
                } else {
                    chkSelecAll.setChecked(true);
                    mFolderEditAdapter.selectAllItems();
                }
                updateBottomToolbar();
            }
        });
        chkSelecAll = (CheckBox) findViewById(R.id.chkSelectAll);
        chkSelecAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvSelectAll.setText("Unselect All");
                } else {
                    tvSelectAll.setText("Select All");
                }
            }
        });
        // Set explicitly, because the checked-change listener only fires on a change.
        tvSelectAll.setText("Select All");

        // With no folders the Select All row and box are disabled.
        rlSelectAll.setEnabled(mItemList.size() > 0);
        chkSelecAll.setEnabled(mItemList.size() > 0);
    }

    public void setupToolbar() {

        frButtonDelete = (FrameLayout) findViewById(R.id.ripDelete);
        frButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete();
            }
        });

        frButtonEdit = (FrameLayout) findViewById(R.id.ripEdit);
        frButtonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit button is visible only when exactly one index is selected, so index 0
                // is that folder. Finishing means the list is reloaded when this screen is opened
                // again.
                FolderModel folder = mItemList.get(mFolderEditAdapter.listSelectedIndexes.get(0));
                Intent intent = new Intent(FolderEditActivity.this, NewFolderActivity.class);
                intent.putExtra("FOLDER_MODEL", folder.getID());
                startActivity(intent);
                finish();
            }
        });
    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning)
                .setTitle("Notification")
                .setMessage("Do you really want to delete the selected folders and their files?")
                .setPositiveButton(getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deletes only after the Yes button in the dialog, then closes. The
                        // application context is used for the toast because this activity is
                        // finishing.
                        ATApplication.application.dbManager.deleteFolders(getSelectedFolders());
                        finish();
                        Toast.makeText(getApplicationContext(), "Delete successfully!", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(getString(R.string.alert_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // The bottom bar shows while something is selected; edit only for exactly one folder.
    private void updateBottomToolbar() {
        // For example, 2 selected shows the bar with only delete, 1 shows delete and edit, and 0
        // hides the bar.
        int selected = mFolderEditAdapter.listSelectedIndexes.size();
        lnToolbar.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
        frButtonEdit.setVisibility(selected == 1 ? View.VISIBLE : View.GONE);
    }

    private ArrayList<FolderModel> getSelectedFolders() {
        ArrayList<FolderModel> folders = new ArrayList<>();
        // Maps indexes to folders in the order the adapter stored them.
        for (int i = 0; i < mFolderEditAdapter.listSelectedIndexes.size(); i++) {
            folders.add(mItemList.get(mFolderEditAdapter.listSelectedIndexes.get(i)));
        }
        return folders;
    }
}
