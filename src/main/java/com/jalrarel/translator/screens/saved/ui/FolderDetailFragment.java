/*
 * Shows the files of one saved folder. The folder is looked up in the app database by the string
 * in the host activity's "FOLDER_MODEL" extra, and its files are loaded into a vertical list. An
 * empty view replaces the list when there are no files. While the view exists, a local
 * "NOTIFY_DATABASE_DID_CHANGE" broadcast reloads the files and pushes a copy into the adapter. The
 * host must implement OnItemInteractionListener, which receives taps on files, and the toolbar's
 * edit button opens SavedItemEditActivity with every file ID.
 */
package com.jalrarel.translator.screens.saved.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.modules.toolbar.TLToolbarView;
import com.jalrarel.translator.screens.saved.adapter.FolderDetailItemRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing the files of a folder.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnItemInteractionListener}
 * interface.
 */
public class FolderDetailFragment extends Fragment {

    private OnItemInteractionListener mListener;
    private FolderDetailItemRecyclerViewAdapter mFolderDetailItemRecyclerViewAdapter;
    private FolderModel mFolder;
    private List<FileModel> mListFiles = new ArrayList<>();
    private RelativeLayout rlEmptyView;
    private TLToolbarView mToolbarView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FolderDetailFragment() {
    }

    /**
     * The receiver is registered in onCreateView and removed in onDestroyView, so it only
     * refreshes while the fragment's views exist.
     */
    private void registerNotify(){
        IntentFilter intentFilter = new IntentFilter("NOTIFY_DATABASE_DID_CHANGE");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mEventReceiver, intentFilter);
    }

    private void unregisterNotify(){
        if(mEventReceiver != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mEventReceiver);
    }

    private BroadcastReceiver mEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.compareTo("NOTIFY_DATABASE_DID_CHANGE") == 0) {
                loadData();
                // loadData replaces mListFiles with a new list, so the adapter gets a fresh copy
                // instead of sharing the fragment's list.
                mFolderDetailItemRecyclerViewAdapter.reloadData(new ArrayList<>(mListFiles));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_detail, container, false);

        rlEmptyView = (RelativeLayout) view.findViewById(R.id.rlEmptyView);
        mToolbarView = (TLToolbarView) view.findViewById(R.id.toolbarView);

        // If no folder matches, mFolder stays null: the title is left unchanged and the list is
        // empty.
        mFolder = ATApplication.application.dbManager.getFolder(requireActivity().getIntent().getStringExtra("FOLDER_MODEL"));
        setupToolbarView();
        loadData();

        // Set the adapter
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // mListener was set in onAttach, which runs before onCreateView, so the adapter receives
        // the host as its listener.
        mFolderDetailItemRecyclerViewAdapter = new FolderDetailItemRecyclerViewAdapter(mListFiles, mListener);
        recyclerView.setAdapter(mFolderDetailItemRecyclerViewAdapter);

        this.registerNotify();
        return view;
    }

    public void setupToolbarView() {
        mToolbarView.getBackView().setVisibility(View.VISIBLE);
        mToolbarView.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().finish();
            }
        });

        mToolbarView.getEditView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The IDs are collected when the button is tapped, so they reflect the latest
                // reload.
                ArrayList<String> fileIds = new ArrayList<>();
                for (FileModel file : mListFiles) {
                    fileIds.add(file.getID());
                }
                Intent intent = new Intent(getActivity(), SavedItemEditActivity.class);
                intent.putStringArrayListExtra("FILE_LIST", fileIds);
                startActivity(intent);
            }
        });

        if (mFolder != null) {
            mToolbarView.getTitleView().setText(mFolder.name);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
        // RuntimeException.
        if (context instanceof OnItemInteractionListener) {
            mListener = (OnItemInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnItemInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unregisterNotify();
    }

    public void loadData(){

        // The list starts empty so that a missing folder leads to the empty view instead of a null
        // list.
        mListFiles = new ArrayList<>();
        if (mFolder != null) {
            mListFiles = ATApplication.application.dbManager.getFilesOfAFolder(mFolder);
        }

        // The edit button is shown only when the folder has files, so the edit screen always opens
        // with at least one ID.
        if(mListFiles.size()>0){
            rlEmptyView.setVisibility(View.GONE);
            mToolbarView.getEditView().setVisibility(View.VISIBLE);
        }else {
            rlEmptyView.setVisibility(View.VISIBLE);
            mToolbarView.getEditView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnItemInteractionListener {

        void onFolderDetailItemInteraction(FileModel item);
    }
}
