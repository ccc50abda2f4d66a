/*
 * Shows a list of folders as rows with a name and a round icon, and passes the tapped folder to an
 * OnItemActionListener. The adapter keeps its own copy of the folder list. The constructor and
 * updateData both clear that copy and fill it from the given items, so later changes to the
 * caller's list are not shown until updateData runs. Each bind loads the folder icon through Glide
 * and ties the row's click to the folder bound at that position.
 */
package com.jalrarel.translator.screens.saved.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.modules.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddToItemViewAdapter extends RecyclerView.Adapter<AddToItemViewAdapter.ViewHolder> {

    /**
     * The reference is final, so the constructor and updateData replace the contents in place
     * instead of reassigning the list.
     */
    private final List<FolderModel> mValues = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    private final OnItemActionListener mListener;

    public AddToItemViewAdapter(List<FolderModel> items, OnItemActionListener listener) {
        mValues.clear();
        mValues.addAll(items);
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_addto_folder_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The click handler captures this model object rather than the position, so a tap reports
        // the folder that was bound to the row.
        final FolderModel folderModel = mValues.get(position);
        holder.setupUI(folderModel);
        holder.mFolderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(folderModel);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout mFolderItem;
        public final TextView mFolderName;
        public final CircleImageView ivFolderAvatar;


        public ViewHolder(View view) {
            super(view);
            // Clicks are taken on the frFolderItem frame, not on the root item view.
            mFolderItem = (FrameLayout) view.findViewById(R.id.frFolderItem);
            mFolderName = (TextView) view.findViewById(R.id.tvFolderName);
            ivFolderAvatar = (CircleImageView) view.findViewById(R.id.imgFolder);
        }

        public void setupUI(FolderModel folderModel) {
            // A null model sets nothing, so a recycled row keeps whatever it showed before.
            if (folderModel != null) {
                mFolderName.setText(folderModel.name);

                // The icon is cropped to a circle and never written to Glide's disk cache, so a
                // row whose icon is not in memory reads it again from iconPath. The default folder
                // image shows while the icon loads.
                RequestOptions options = new RequestOptions()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.ic_folder_default);
                // With the application context, Glide ties the request to the application's
                // lifetime rather than to the screen that hosts the list.
                Glide.with(ATApplication.application.getApplicationContext())
                        .load(folderModel.iconPath)
                        .apply(options)
                        .into(ivFolderAvatar);
            }
        }
    }
    /**
     * Replaces every row with a copy of dataList and redraws the whole list, sending no per-item
     * change events.
     */
    public void updateData(ArrayList<FolderModel> dataList){
        mValues.clear();
        mValues.addAll(dataList);
        this.notifyDataSetChanged();
    }

    /**
     * Receives the FolderModel bound to the tapped row.
     */
    public interface OnItemActionListener {
        void onItemClick(FolderModel item);
    }
}
