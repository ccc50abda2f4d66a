/*
 * Lets the user select saved files and either delete them or send them to AddToActivity. loadData
 * fills mItemList with all favorites, or with the files named in a "FILE_LIST" extra. The adapter
 * reports row taps by index, and the activity keeps the adapter's selected indexes, the select-all
 * checkbox and the bottom action bar consistent with each other. Selected indexes are mapped back
 * into mItemList to build the file list for deletion and the ID list for AddToActivity. The order
 * in onCreate matters: the bar view and the data must exist before the adapter and the select-all
 * controls are built.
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
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.saved.adapter.SavedItemEditAdapter;

import java.util.ArrayList;

public class SavedItemEditActivity extends BaseActivity {

    /**
     * The adapter calls this with a row position; the handler treats it as an index into mItemList
     * and toggles that row's selection.
     */
    public interface OnEditItemInteractionListener {
        void onEditItemInteraction(int index);
    }

    private RecyclerView mRecyclerView;

    /**
     * loadData replaces this list before the adapter is built, so the adapter receives the loaded
     * list.
     */
    private ArrayList<FileModel> mItemList = new ArrayList<>();

    private SavedItemEditAdapter mSavedItemEditAdapter;

    private TLToolbarView mToolbarView;
    private TextView tvSelectAll;
    private RelativeLayout rlSelectAll;
    private CheckBox chkSelecAll;

    private FrameLayout frButtonDelete, frButtonAddTo;
    private LinearLayout lnToolbar;
    /**
     * Set true only when the intent supplies a non-empty FILE_LIST.
     */
    private boolean isEditInFolder = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_item_edit);
        // Looked up first because disableBottomToolbar uses it, both at the end of onCreate and
        // from the listeners.
        lnToolbar = (LinearLayout) findViewById(R.id.lnToolbar);
        loadData();

        setupRecyclerview();
        setupToolbarView();
        setupSelectAll();
        setupToolbar();
        disableBottomToolbar(true);
    }

    private void loadData() {
        // The cast relies on the database returning an ArrayList; the list has to be mutable
        // because clear() below may empty it.
        mItemList = (ArrayList<FileModel>) ATApplication.application.dbManager.getAllFarvorite();
        try {
            // With no extras, getExtras() returns null and the chained call throws; the empty
            // catch then keeps the favorites list, which is the case when SavedActivity opens this
            // screen.
            ArrayList<String> fileIds = getIntent().getExtras().getStringArrayList("FILE_LIST");
            if (fileIds != null && fileIds.size() > 0) {
                isEditInFolder = true;
                mItemList.clear();
                for (int i = 0; i < fileIds.size(); i++) {
                    // One lookup per ID, in the given order; whatever getFile returns is added as
                    // it is.
                    FileModel file = ATApplication.application.dbManager.getFile(fileIds.get(i));
                    mItemList.add(file);
                }
            }

        } catch (Exception e) {

        }
    }

    public void setupRecyclerview() {
        mSavedItemEditAdapter = new SavedItemEditAdapter(mItemList, new OnEditItemInteractionListener() {
            @Override
            public void onEditItemInteraction(int index) {
                // add item, if not selected.
                if (!mSavedItemEditAdapter.listSelectedIndexes.contains(index)) {
                    mSavedItemEditAdapter.selectItems(index);
                    if (mSavedItemEditAdapter.listSelectedIndexes.size() == mItemList.size()) {
                        chkSelecAll.setChecked(true);
                    } else {
                        chkSelecAll.setChecked(false);
                    }
                    disableBottomToolbar(false);
                } else {
                    // else remove item
                    mSavedItemEditAdapter.unSelectItems(index);
                    // Unselect path: a partial selection keeps the action bar and clears
                    // select-all, and dropping to zero also hides the bar. For example, with 3
                    // rows all selected, tapping one leaves 2, which lies in 1..2, so select-all
                    // is unchecked.
                    if (mSavedItemEditAdapter.listSelectedIndexes.size() > 0 && mSavedItemEditAdapter.listSelectedIndexes.size() < mItemList.size()) {
                        chkSelecAll.setChecked(false);
                        disableBottomToolbar(false);
                    } else if (mSavedItemEditAdapter.listSelectedIndexes.size() == 0) {
                        chkSelecAll.setChecked(false);
                        disableBottomToolbar(true);
                    }
                }
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.rvHistory);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSavedItemEditAdapter);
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

        mToolbarView.getTitleView().setText("Saved");
    }

    private void setupSelectAll() {
        tvSelectAll = (TextView) findViewById(R.id.tvSelectAll);
        rlSelectAll = (RelativeLayout) findViewById(R.id.rlSelectAll);
        // This row is the only control that changes the whole selection at once; it flips the
        // checkbox and tells the adapter, and the bar follows.
        rlSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chkSelecAll.isChecked()) {
                    chkSelecAll.setChecked(false);
                    mSavedItemEditAdapter.unSelectAllItems();
                    disableBottomToolbar(true);
                } else {
                    chkSelecAll.setChecked(true);
                    mSavedItemEditAdapter.selectAllItems();
                    disableBottomToolbar(false);
                }
            }
        });
        chkSelecAll = (CheckBox) findViewById(R.id.chkSelectAll);
        // This listener only changes the label; it also fires on programmatic setChecked calls, so
        // the label follows both the row and the per-item taps.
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
        // The listener does not fire for the starting state, so the label is set once here.
        if (chkSelecAll.isChecked()) {
            tvSelectAll.setText("Unselect All");
        } else {
            tvSelectAll.setText("Select All");
        }

        // When there is nothing to list, select-all is disabled so it cannot check an empty list.
        if (mItemList.size() <= 0) {
            rlSelectAll.setEnabled(false);
            chkSelecAll.setEnabled(false);
        } else {
            rlSelectAll.setEnabled(true);
            chkSelecAll.setEnabled(true);
        }


    }

    public void setupToolbar() {

        frButtonDelete = (FrameLayout) findViewById(R.id.ripDelete);
        frButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete();
            }
        });

        frButtonAddTo = (FrameLayout) findViewById(R.id.ripAddTo);
        frButtonAddTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SavedItemEditActivity.this, AddToActivity.class);
                // Passes the selected IDs under the same "FILE_LIST" key that loadData reads.
                intent.putStringArrayListExtra("FILE_LIST", getSelectedFileIds());
                startActivity(intent);

            }
        });

    }

    private void confirmDelete() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_warning)
                .setTitle("Notification")
                .setMessage("Do you really want to delete?")
                .setPositiveButton(getString(R.string.alert_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deletes the selected files and then closes the screen; the toast uses
                        // the application context because the activity is finishing.
                        ATApplication.application.dbManager.deleteFiles(getSelectedFiles());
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

    private void disableBottomToolbar(boolean disable) {
        if (disable) {
            // GONE hides the bar and frees its layout space; the bar stays hidden whenever nothing
            // is selected.
            lnToolbar.setVisibility(View.GONE);
        } else {
            lnToolbar.setVisibility(View.VISIBLE);
        }
    }

    private ArrayList<FileModel> getSelectedFiles() {
        ArrayList<FileModel> fileModels = new ArrayList<>();
        // Builds the files in the order of listSelectedIndexes, so indexes [2, 0] give the files
        // at positions 2 and then 0; the indexes are positions in mItemList as loaded.
        for (int i = 0; i < mSavedItemEditAdapter.listSelectedIndexes.size(); i++) {
            fileModels.add(mItemList.get(mSavedItemEditAdapter.listSelectedIndexes.get(i)));
        }
        return fileModels;
    }

    private ArrayList<String> getSelectedFileIds() {
        ArrayList<String> fileids = new ArrayList<>();
        for (int i = 0; i < mSavedItemEditAdapter.listSelectedIndexes.size(); i++) {
            // Uses the same index mapping as getSelectedFiles, but collects only the IDs.
            fileids.add(mItemList.get(mSavedItemEditAdapter.listSelectedIndexes.get(i)).getID());
        }
        return fileids;
    }
}
