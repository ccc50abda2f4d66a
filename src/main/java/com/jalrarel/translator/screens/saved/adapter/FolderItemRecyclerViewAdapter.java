/*
 * Shows the folder list as rows with a name and a round icon, and passes a tapped folder to the
 * fragment's OnListFragmentInteractionListener. The constructor keeps the caller's list object
 * rather than a copy, so reloadData clears and refills that same list before redrawing every row.
 * Binding fills the row from the FolderModel at that position and ties the frame's click to that
 * model.
 */
package com.jalrarel.translator.screens.saved.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.screens.saved.ui.FolderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link FolderModel}.
 */
public class FolderItemRecyclerViewAdapter extends RecyclerView.Adapter<FolderItemRecyclerViewAdapter.ViewHolder> {

    /**
     * The empty list is only an initial value; the constructor replaces it with the list it
     * receives.
     */
    private List<FolderModel> mValues = new ArrayList<>();
    private FolderFragment.OnListFragmentInteractionListener mListener;

    public FolderItemRecyclerViewAdapter(List<FolderModel> items, FolderFragment.OnListFragmentInteractionListener listener) {
        // The caller's list is stored as is, so reloadData also changes the caller's list.
        mValues = items;
        mListener = listener;
    }

    @Override
    public FolderItemRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_folderitem, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Works in place on the list passed to the constructor, then redraws all rows with no per-item
     * change events.
     */
    public void reloadData(List<FolderModel> dataList) {
        mValues.clear();
        mValues.addAll(dataList);

        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FolderItemRecyclerViewAdapter.ViewHolder holder, int position) {

        // The click handler captures this model object, so a tap reports the folder bound to the
        // row, not a position.
        final FolderModel folderModel = mValues.get(position);
        holder.setupUI(folderModel);
        holder.mFolderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onFolderItemInteraction(folderModel);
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
        public final ImageView ivFolderAvatar;


        public ViewHolder(View view) {
            super(view);
            // Clicks are taken on the frFolderItem frame, not on the root item view.
            mFolderItem = (FrameLayout) view.findViewById(R.id.frFolderItem);
            mFolderName = (TextView) view.findViewById(R.id.tvFolderName);
            ivFolderAvatar = (ImageView) view.findViewById(R.id.imgFolder);
        }

        public void setupUI(FolderModel folderModel) {
            // A null model sets nothing, so a recycled row keeps its previous name and icon.
            if (folderModel != null) {
                mFolderName.setText(folderModel.name);

                // The icon is cropped to a circle and skips Glide's disk cache, so a row whose
                // icon is not in memory reads it again from iconPath. The default folder image
                // shows while the icon loads.
                RequestOptions options = new RequestOptions()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.ic_folder_default);
                // With the application context, the request follows the application's lifetime
                // instead of that of the hosting fragment.
                Glide.with(ATApplication.application.getApplicationContext())
                        .load(folderModel.iconPath)
                        .apply(options)
                        .into(ivFolderAvatar);
            }
        }
    }
}
