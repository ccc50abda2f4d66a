/*
 * Shows all saved folders in a three-column grid, with a button that opens NewFolderActivity.
 * loadData reads the folders from the app database, hands them to the host through
 * onFolderItemLoad and toggles an empty view. It runs when the view is created and again on each
 * local "NOTIFY_DATABASE_DID_CHANGE" broadcast while the view exists. The host must implement
 * OnListFragmentInteractionListener.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.FolderModel;
import com.jalrarel.translator.screens.saved.adapter.FolderItemRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing the user's folders.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class FolderFragment extends Fragment {

    /**
     * Number of grid columns given to the GridLayoutManager.
     */
    private int mColumnCount = 3;
    private OnListFragmentInteractionListener mListener;
    private FolderItemRecyclerViewAdapter mFolderItemRecyclerViewAdapter;
    public List<FolderModel> mItems = new ArrayList<>();
    private RelativeLayout rlEmptyView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FolderFragment() {
    }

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
                // After a database change, the adapter receives the newly loaded list of folders.
                mFolderItemRecyclerViewAdapter.reloadData(mItems);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folderitem_list, container, false);

        rlEmptyView = (RelativeLayout) view.findViewById(R.id.rlEmptyView);

        loadData();

        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        // The adapter starts with a copy of the folders loaded just above.
        mFolderItemRecyclerViewAdapter = new FolderItemRecyclerViewAdapter(new ArrayList<>(mItems), mListener);
        recyclerView.setAdapter(mFolderItemRecyclerViewAdapter);

        view.findViewById(R.id.btnNewFolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewFolderActivity.class);
                startActivity(intent);
            }
        });

        this.registerNotify();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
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

        mItems = ATApplication.application.dbManager.getAllFolder();
        // The host is told about each load only while the fragment is attached, because mListener
        // is cleared in onDetach.
        if(mListener!=null){
            mListener.onFolderItemLoad(mItems);
        }

        // Both a null result and an empty list show the empty view.
        if(mItems!=null && mItems.size()>0){
            rlEmptyView.setVisibility(View.GONE);
        }else {
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {

        /**
         * Called for a tapped folder in the grid.
         */
        void onFolderItemInteraction(FolderModel item);
        /**
         * Called with the folder list after each load, both the first load and later reloads.
         */
        void onFolderItemLoad(List<FolderModel> items);
    }
}
