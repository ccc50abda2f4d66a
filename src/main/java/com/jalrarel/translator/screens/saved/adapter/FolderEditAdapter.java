/*
 * Shows folders in an edit mode where rows can be checked for a bulk action. The selection is a
 * list of row positions in listSelectedIndexes. The select and unselect methods change that list
 * and then redraw every row, and each bind sets its checkbox from the list. A row tap does not
 * change the selection here; it only reports the position to the activity's
 * OnEditItemInteractionListener. The adapter uses the caller's list object directly, so reloadData
 * changes that list as well.
 */
package com.jalrarel.translator.screens.saved.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.screens.saved.ui.FolderEditActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link FolderModel}.
 */
public class FolderEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds positions, not folders, so an entry names whichever folder sits at that index.
     * reloadData clears the entries together with the data.
     */
    public ArrayList<Integer> listSelectedIndexes = new ArrayList<>();
    private List<FolderModel> mValues;
    private FolderEditActivity.OnEditItemInteractionListener mListener;

    public FolderEditAdapter(List<FolderModel> items, FolderEditActivity.OnEditItemInteractionListener listener) {
        // The caller's list is stored as is, not copied.
        mValues = items;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_folder_edit_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final FolderModel folderModel = mValues.get(position);
        if (folderModel != null) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // The position is passed so the holder can look itself up in listSelectedIndexes.
            viewHolder.setupUI(folderModel, position);
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // Reports the row index captured at bind time, the same kind of value that
                        // listSelectedIndexes stores.
                        mListener.onEditItemInteraction(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Appends without a duplicate check. Selecting position 2 twice stores 2 twice, and a later
     * unSelectItems(2) removes only one copy, so the row stays checked.
     */
    public void selectItems(int position) {
        listSelectedIndexes.add(position);
        this.notifyDataSetChanged();
    }

    public void unSelectItems(int position) {
        if (listSelectedIndexes != null && listSelectedIndexes.size() > 0) {
            // The loop finds the slot because List.remove with an int argument removes by slot,
            // not by value; remove(position) would drop whatever entry sits at that slot. Only the
            // first match is removed, and get unboxes each entry so == compares values.
            for (int index = 0; index < listSelectedIndexes.size(); index++) {
                int item = listSelectedIndexes.get(index);
                if (item == position) {
                    listSelectedIndexes.remove(index);
                    break;
                }
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds the selection as every index from 0 to size minus 1, so five folders give [0, 1, 2,
     * 3, 4].
     */
    public void selectAllItems() {
        listSelectedIndexes.clear();
        for (int i = 0; i < mValues.size(); i++)
            listSelectedIndexes.add(i);
        this.notifyDataSetChanged();
    }

    public void unSelectAllItems() {
        listSelectedIndexes.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Clears and refills the list held since construction, then drops the selection because old
     * positions may now point at other folders.
     */
    public void reloadData(List<FolderModel> dataList) {
        mValues.clear();
        mValues.addAll(dataList);
        listSelectedIndexes.clear();
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mFolderName;
        public final ImageView ivFolderAvatar;
        public final CheckBox chkSelect;
        public final LinearLayout accessoryView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mFolderName = (TextView) view.findViewById(R.id.tvFolderName);
            ivFolderAvatar = (ImageView) view.findViewById(R.id.imgFolder);
            chkSelect = (CheckBox) view.findViewById(R.id.ic_Checked);
            accessoryView = (LinearLayout) view.findViewById(R.id.accessoryView);
        }

        public void setupUI(FolderModel folderModel, int position) {
            if (folderModel != null) {
                mFolderName.setText(folderModel.name);

                RequestOptions options = new RequestOptions()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.ic_folder_default);
                Glide.with(ATApplication.application.getApplicationContext())
                        .load(folderModel.iconPath)
                        .apply(options)
                        .into(ivFolderAvatar);

                // Detaches any change listener before setting the state, so checking a recycled
                // row while binding fires no callback.
                chkSelect.setOnCheckedChangeListener(null);
                // contains boxes position to an Integer and matches by value.
                if (listSelectedIndexes.contains(position)) {
                    chkSelect.setChecked(true);
                } else {
                    chkSelect.setChecked(false);
                }
            }
        }
    }
}
